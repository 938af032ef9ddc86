/*
 * Sends a local file to a peer through a Smack FileTransferManager on a background thread and
 * keeps one outgoing file record in MessageService2 up to date. The constructor inserts the record
 * at progress 0. doInBackground resets it, starts the transfer and polls it once a second.
 * onPostExecute writes 100 on completion or -1 otherwise.
 */
package com.tordalia.client.task;

import android.app.Service;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.client.data.FileInfoUtils;
import com.tordalia.client.service.MessageService2;

import java.io.File;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;

public class SendFileTask extends AsyncTask<String, Integer, FileTransfer.Status> {
	Service context;
	MessageService2 manager;
	FileTransferManager client;
	Uri fileUri;
	File file;
	int messageId;

	public SendFileTask(Service context, MessageService2 manager, FileTransferManager client, String filePath, String toUser) {
		this.context = context;
		this.manager = manager;
		this.client = client;
		this.file = new File(filePath);

		this.messageId = FileInfoUtils.getFileType(context, this.file);

		String infoText = this.context.getResources().getString(R.string.send_file, FileInfoUtils.getTypeName(this.messageId));

		// fileUri is kept so every later update changes this same record.
		this.fileUri = this.manager.insertFileMessage(this.messageId, 1, toUser, infoText, 0, filePath, 1, System.currentTimeMillis(), toUser);
	}

	@Override
	protected FileTransfer.Status doInBackground(String... params) {
		// The transfer target comes from execute and can differ from the toUser the record was
		// created for.
		String to = params[0];
		String infoText = this.context.getResources().getString(R.string.send_file, FileInfoUtils.getTypeName(this.messageId));
		this.manager.updateFileMessage(this.fileUri, infoText, 0);

		OutgoingFileTransfer transfer = this.client.createOutgoingFileTransfer(to);

		// The setter is static, so 30000 ms applies to every outgoing transfer created afterwards,
		// not just this one.
		OutgoingFileTransfer.setResponseTimeout(30000);

		try {
			// A failure here is logged and reported as an error without polling the transfer.
			transfer.sendFile(file, file.getName());
		} catch (XMPPException ex) {
			ex.printStackTrace();
			return FileTransfer.Status.error;
		}

		while (!transfer.isDone()) {
			try {
				Thread.sleep(1000L);
				// Progress runs from 0.0 to 1.0, so 0.8 is published as 80; onProgressUpdate only
				// logs it.
				publishProgress((int) (transfer.getProgress() * 100.0D));
			} catch (InterruptedException ex) {
				ex.printStackTrace();
				Log.e("SendFileTask", "Send file thread was interrupted: " + ex.getMessage());
				return FileTransfer.Status.error;
			}
		}
		return transfer.getStatus();
	}

	@Override
	protected void onPostExecute(FileTransfer.Status status) {
		super.onPostExecute(status);

		String infoText = "";
		String statusStr = FileInfoUtils.getTypeName(this.messageId);
		int progress = 100;
		// Any status other than complete, including cancelled or refused, counts as failure.
		if (status.equals(FileTransfer.Status.complete)) {
			statusStr = statusStr + this.context.getString(R.string.hassucess);
			Log.i("SendFileTask", "Send file is completed");
		} else {
			statusStr = statusStr + this.context.getString(R.string.haserror);
			progress = -1;
			Log.e("SendFileTask", "Send file is failed");
		}

		infoText = this.context.getString(R.string.send_file, statusStr);

		this.manager.updateFileMessage(this.fileUri, infoText, progress);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		Log.i("SendFileTask", "Send file progress :" + progress[0]);
	}
}
