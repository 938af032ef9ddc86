/*
 * Wraps the chat binder for the chat screen. A remote failure becomes a printed stack trace on
 * send and "not connected" on isConnected.
 */
package com.tordalia.client.ui.chat;

import android.os.RemoteException;

import com.tordalia.client.aidl.ChatService;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.service.MessageSenderStub;

/**
 * The chat screen's side of the chat binder; files go through the service's upload.
 */
public class ChatSender {
	private final ChatService service;
	/**
	 * Not final: setJid changes the target of file sends, while send takes its recipient as an
	 * argument.
	 */
	private String jid;

	ChatSender(ChatService service, String jid) {
		this.service = service;
		this.jid = jid;
	}

	void setJid(String jid) {
		this.jid = jid;
	}

	void send(String to, MessageWrapper message) {
		try {
			service.sendMessage(to, message);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	boolean isConnected() {
		try {
			return service.isConnected();
		} catch (RemoteException e) {
			return false;
		}
	}

	void sendFile(String path) {
		((MessageSenderStub) service).sendFile(jid, path);
	}

	public void sendVoice(String path) {
		// Voice clips take the same path as any other file.
		sendFile(path);
	}
}
