/*
 * Accepts one incoming Smack file transfer into the app's download directory on a background
 * thread and records the outcome. doInBackground accepts the request, saves the peer id and stream
 * id, checks the target path, then polls the transfer until it finishes. onPostExecute turns the
 * final status into a status text and progress, inserts an incoming file record through
 * MessageService2 and notifies the TransferListener.
 */
package com.tordalia.client.task;

import android.app.Service;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.util.StringUtils;
import com.tordalia.client.data.FileInfoUtils;
import com.tordalia.client.service.MessageService2;
import com.tordalia.client.service.TransferListener;
import com.tordalia.oxygen.json.LogUtils;

import java.io.File;
import java.io.IOException;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;

public class ReceiveFileTask extends AsyncTask<FileTransferRequest, Integer, FileTransfer.Status> {
	Service context;
	MessageService2 chatManager;
	TransferListener callback;
	Uri fileUri;
	String fileName;
	File localFile;
	String peerId;

	public ReceiveFileTask(Service context, MessageService2 chatManager, TransferListener callback) {
		this.context = context;
		this.chatManager = chatManager;
		this.callback = callback;
	}

	@Override
	protected FileTransfer.Status doInBackground(FileTransferRequest... file) {
		// Only the first request passed to execute is handled.
		FileTransferRequest request = file[0];
		IncomingFileTransfer incoming = request.accept();
		// Only the last name component of the offered name is kept, so "a/b/photo.jpg" is saved as
		// photo.jpg in the download directory; a null name becomes "null".
		localFile = new File(StringUtils.getDownloadDir(context), new File(String.valueOf(incoming.getFileName())).getName());
		peerId = this.chatManager.parseUserId(request.getRequestor());
		// The stream id, not the file name, is stored here and later written as the record's last
		// argument.
		fileName = request.getStreamID();
		// Names such as ".." survive getName but resolve outside the download directory, so the
		// task ends as error before recieveFile is called.
		if (!isDirectChildOfParent(localFile)) {
			Log.e("FileReceiverTask", "Invalid incoming file name: " + incoming.getFileName());
			return FileTransfer.Status.error;
		}
		try {
			incoming.recieveFile(localFile);
			LogUtils.debug("FileReceiverTask", "Start receive file.");
			// Polls once a second until the transfer reports it is done (complete, cancelled,
			// refused or error).
			while (!incoming.isDone()) {
				try {
					Thread.sleep(1000L);
					// Progress runs from 0.0 to 1.0, so 0.457 is reported as 45.
					publishProgress((int) (100.0 * incoming.getProgress()));
				} catch (InterruptedException ex) {
					ex.printStackTrace();
					Log.e("FileReceiverTask", "Receiving thread was interrupoted: " + ex.getMessage());
					return FileTransfer.Status.error;
				}
			}
		} catch (XMPPException ex) {
			return FileTransfer.Status.error;
		}
		LogUtils.debug("FileReceiverTask", "END receive file. -----------------");
		return incoming.getStatus();
	}

	/**
	 * Compares the canonical parent of target with its stated parent, treating a missing parent as
	 * the working directory and any resolution failure as not contained.
	 */
	private static boolean isDirectChildOfParent(File target) {
		File parent = target.getParentFile();
		if (parent == null) {
			parent = new File(".");
		}
		try {
			File canonicalParent = target.getCanonicalFile().getParentFile();
			return canonicalParent != null && canonicalParent.equals(parent.getCanonicalFile());
		} catch (IOException ex) {
			return false;
		}
	}

	@Override
	protected void onPostExecute(FileTransfer.Status status) {
		super.onPostExecute(status);

		// The record is inserted only here, after the transfer ends. Progress is 100 for complete
		// and -1 for cancelled, error or refused; any other status keeps 100 with an empty status
		// text.
		int type = FileInfoUtils.getFileType(this.context, localFile);
		String typeStr = FileInfoUtils.getTypeName(type);
		String status_str = "";
		int progress = 100;

		if (status.equals(FileTransfer.Status.complete)) {
			status_str = this.context.getString(R.string.hassucess);
			LogUtils.debug("FileReceiverTask", "Receive file Completed.");
		} else if (status.equals(FileTransfer.Status.cancelled)) {
			status_str = this.context.getString(R.string.haserror);
			LogUtils.warn("FileReceiverTask", "Receive file Cancelled.");
			progress = -1;
		} else if (status.equals(FileTransfer.Status.error)) {
			status_str = this.context.getString(R.string.haserror);
			LogUtils.warn("FileReceiverTask", "Receive file Error.");
			progress = -1;
		} else if (status.equals(FileTransfer.Status.refused)) {
			status_str = this.context.getString(R.string.haserror);
			LogUtils.warn("FileReceiverTask", "Receive file Refused.");
			progress = -1;
		}

		String message = this.context.getString(R.string.reciver_fileing, new StringBuilder(String.valueOf(typeStr)).append(status_str).toString());
		this.fileUri = this.chatManager.insertFileMessage(type, 0, this.peerId, message, progress, this.localFile.getAbsolutePath(), 0, System.currentTimeMillis(), this.fileName);

		// The listener is called whatever the outcome.
		this.callback.onFileReceived(this.peerId, typeStr);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
		Log.i("FileReceiverTask", "Receiving file: " + progress[0] + " %");
	}
}
