/*
 * Forwards connection events from the smackable to XMPPService: roster changes, error disconnects,
 * new messages and subscription notices.
 */
package com.tordalia.client.service;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.client.chat.ChatLauncher;

class ConnectionEventHandler implements TransferListener {
	final XMPPService service;

	ConnectionEventHandler(XMPPService xmppService) {
		service = xmppService;
	}

	@Override
	public void rosterChanged() {
		service.onRosterChanged();
	}

	@Override
	public void disconnectOnError(String message) {
		service.logInfo("Smackable disconnected on error");
		// A "conflict" message means another login took over the session. That case is posted to
		// service.mainHandler so the toast and activity start run there; any other message reports
		// a generic disconnect.
		if ("conflict".equals(message)) {
			// multi login kicked off,need notice user /service relogin
			service.mainHandler.post(new ConflictNotifier(this));
		} else {
			service.connectionFailed(service.getString(R.string.conn_disconnected));
		}
	}

	@Override
	public void newMessage(String fromJID, String message) {
		service.logInfo("newMessage notification: " + fromJID);

		// The last argument is true only when no open chat matches fromJID in lower case, so the
		// openChats entries must be stored lower-cased.
		service.notifyMessage(fromJID, ChatLauncher.extractUser(fromJID), message, !service.openChats.contains(fromJID.toLowerCase()));
	}

	@Override
	public void presentSubscribe(boolean hasAgreed, String userJid, String message) {
		service.logInfo("presentSubscribe notification: " + userJid);

		service.notifySubscription(userJid, userJid, message, true, hasAgreed);
	}

}
