/*
 * Hands every incoming file transfer request from Smack to MessageService2.receiveFile after
 * logging it. It holds no state beyond that reference.
 */
package com.tordalia.client.service;

import android.util.Log;

class FileTransferListener implements org.jivesoftware.smackx.filetransfer.FileTransferListener {
	final MessageService2 smackable;

	FileTransferListener(MessageService2 messageService2) {
		smackable = messageService2;
	}

	@Override
	public void fileTransferRequest(org.jivesoftware.smackx.filetransfer.FileTransferRequest request) {
		Log.d("SmackableImp", "FileTransferRequest Receive file -----");
		smackable.receiveFile(request);
	}
}
