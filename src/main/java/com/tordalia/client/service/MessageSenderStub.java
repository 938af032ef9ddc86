/*
 * Exposes chat operations to clients by delegating to the service and its smackable. Each send
 * checks service.smackable first. While it is null, sends are dropped, except text sends, which
 * show a network-error toast.
 */
package com.tordalia.client.service;

import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.client.aidl.ChatServiceStub;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.task.OfflineFileUploadTask;

public class MessageSenderStub extends ChatServiceStub {
	final XMPPService service;

	MessageSenderStub(XMPPService xmppService) {
		service = xmppService;
	}

	@Override
	public boolean isConnected() {
		// Reports connected only when a smackable exists and is authenticated.
		return service.smackable != null ? service.smackable.isAuthenticated() : false;
	}

	@Override
	public void openChat(String toJID) {
		service.openChat(toJID);
	}

	@Override
	public void sendMessage(String toJID, MessageWrapper msg) {
		if (service.smackable != null) {
			service.smackable.sendMessage(toJID, msg);
		}
	}

	@Override
	public void sendText(String toJID, String message) {
		if (service.smackable != null) {
			service.smackable.sendTextMessage(toJID, message);
		} else {
			Toast.makeText(service, R.string.xmpp_neterror, Toast.LENGTH_LONG).show();
		}
	}

	/** Uploads the file to offlineFileUrl, then sends its url (in-process callers only). */
	public void sendFile(String toJID, String path) {
		if (service.smackable != null) {
			// service.userJid is passed as the task's execute argument.
			new OfflineFileUploadTask(service, service.smackable, toJID, path).execute(service.userJid);
		}
	}
}
