/*
 * Uploads a file to the offline file server and then tells the peer where it is. The constructor
 * records an outgoing file message at 0%. doInBackground frames the file with its JSON description
 * via HttpUtils and posts it. onPostExecute then updates that record to 100 or -1 and, on success,
 * sends a chat message carrying the returned URL and type through MessageService2.
 */
package com.tordalia.client.task;

import android.app.Service;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.data.FileInfoUtils;
import com.tordalia.client.service.MessageService2;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineFileUploadTask extends AsyncTask<String, String, String> {
	Service context;
	MessageService2 manager;
	String toUser;
	File file;
	Uri fileUri;
	int messageId;

	public OfflineFileUploadTask(Service context, MessageService2 manager, String toUser, String filePath) {
		this.context = context;
		this.manager = manager;
		this.toUser = toUser;
		this.file = new File(filePath);

		// Holds the file type code from FileInfoUtils, reused later for the type name in status
		// text.
		this.messageId = FileInfoUtils.getFileType(context, this.file);
		String infoText = this.context.getResources().getString(R.string.send_offfile, file.getName(), "0%");

		// Inserted on the constructing thread, so the record exists before execute is called;
		// fileUri identifies it for later updates.
		this.fileUri = this.manager.insertFileMessage(this.messageId, 1, toUser, infoText, 0, filePath, 1, System.currentTimeMillis(), toUser);
	}

	@Override
	protected String doInBackground(String... params) {
		
		// The sender id must be the first execute argument.
		String from = params[0];
		String responseString = null;
		
		if (file.exists()) {
			String info = HttpUtils.buildFileInfo(this.file.getName(), HttpUtils.guessExtension(file), from, toUser, file.length());

			byte[] fileBytes = HttpUtils.readFileBytes(file);
			if (fileBytes == null) {
				return null;
			}

			// Only a non-null result from readFileBytes is passed on to buildPacket.
			HttpResponse response = HttpUtils.postBytes(MyApplication.offlineFileUrl, HttpUtils.buildPacket(info, fileBytes));

			// A missing file, a failed read, a failed request or any status other than 200 leaves
			// the result null, which onPostExecute treats as failure.
			if (response != null) {
				StatusLine statusLine = response.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				if (statusCode == 200) {
					try {
						responseString = EntityUtils.toString(response.getEntity());
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return responseString;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		Log.d("OFFileUploadTask", " hr.code=" + result);
		
		if (!TextUtils.isEmpty(result)) {
			
			String status = FileInfoUtils.getTypeName(this.messageId);

			String infoText = this.context.getString(R.string.send_file, status, "Sucess");

			this.manager.updateFileMessage(this.fileUri, infoText, 100);
			
			try {
				// The body must hold fileUrl and type; a missing key skips the chat message,
				// though the record already shows 100.
				JSONObject resultObj = new JSONObject(result);
				String fileUrl = resultObj.getString("fileUrl");
				String type = resultObj.getString("type");
				
				MessageWrapper message = new MessageWrapper();
				// The server URL goes into thumbnailUrl so that createMessage emits thumbnailUrl
				// and mimeType; a type of "amr" becomes "audio/amr".
				message.setThumbnailUrl(fileUrl);
				message.setMimeType(type);
				message.setSender(status);
				manager.sendMessage(toUser, message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
						
		} else {
			String status = FileInfoUtils.getTypeName(this.messageId);
			String infoText = this.context.getString(R.string.send_file, status, "Sucess");
			this.manager.updateFileMessage(this.fileUri, infoText, -1);
		}
	}
}
