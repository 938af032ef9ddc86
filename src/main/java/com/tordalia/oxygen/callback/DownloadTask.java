/*
 * Runs a download off the main thread and reports the outcome to a callback on the main thread.
 * execute takes the URL first and the file name second. doInBackground copies the response body
 * into a file of that name in the public downloads folder, and it stores any IOException in the
 * result instead of throwing it. onPostExecute then shows the StringRes.downed toast only when no
 * error was stored, and passes the same result to the callback if one is set.
 */
package com.tordalia.oxygen.callback;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.tordalia.oxygen.StringRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * execute(url, fileName) downloads url into the download folder as fileName and reports the
 * result to the callback.
 */
public class DownloadTask extends AsyncTask<String, Void, DownloadTask.CallBackInfo> {

	public interface DownloadTaskCallback {
		public void onResult(CallBackInfo info);
	}

	/**
	 * The saved file; error is set when the download failed.
	 */
	public static class CallBackInfo {
		public File file;
		public IOException error;
	}

	private final Context context;
	private DownloadTaskCallback callback;

	public DownloadTask(Context context) {
		this.context = context;
	}

	public void setCallback(DownloadTaskCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onPreExecute() {
		Toast.makeText(context, StringRes.downfileing, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected CallBackInfo doInBackground(String... params) {
		CallBackInfo info = new CallBackInfo();
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		dir.mkdirs();
		// The file is set before the try, so even a failed result carries the path that was meant
		// to be written.
		info.file = new File(dir, params[1]);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(info.file);
			byte[] buffer = new byte[8192];
			// Copies the body in 8192-byte chunks until read reports the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			connection.disconnect();
		} catch (IOException e) {
			info.error = e;
		}
		return info;
	}

	@Override
	protected void onPostExecute(CallBackInfo info) {
		if (info.error == null) {
			Toast.makeText(context, StringRes.downed, Toast.LENGTH_SHORT).show();
		}
		if (callback != null) {
			callback.onResult(info);
		}
	}
}
