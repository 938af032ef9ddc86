/*
 * Performs one connection attempt on its own thread. It prepares the service's smackable, connects
 * (passing the createAccount flag), then loads the user's card and stores it through DataManager.
 * A false connect result or a ClientException both end in service.connectionFailed. On every path
 * the finally block clears connectingThread and resets createAccount.
 */
package com.tordalia.client.service;

import android.util.Log;

import com.tordalia.client.data.DataManager;
import com.tordalia.client.exception.ClientException;
import com.tordalia.client.iqprovider.Card;

class ConnectThread extends Thread {
	final XMPPService service;

	ConnectThread(XMPPService xmppService) {
		service = xmppService;
	}

	@Override
	public void run() {
		try {
			service.prepareSmackable();
			if (!service.smackable.doConnect(service.createAccount)) {
				service.connectionFailed("Inconsistency in Smackable.doConnect()");
				return;
			}
			service.onConnected();
			service.vxinCard = service.smackable.getVXinCard();
			Log.i("XMPPService", "mSmackable.getVXinCard");
			if (service.vxinCard != null) {
				// A blank Card is made only when neither the server nor the local store has one,
				// so a stored card is never replaced by an empty one.
				if (service.vxinCard.getCard() == null && DataManager.getInstance().getCard(service) == null) {
					service.vxinCard.setCard(new Card());
				}
				if (service.vxinCard.getCard() != null) {
					DataManager.getInstance().putCard(service, service.vxinCard.getCard());
				}
			} else {
				// Returning here still runs the finally block below.
				return;
			}
		} catch (ClientException e) {
			String message = e.getLocalizedMessage();

			// append the message of the cause, if there is one
			if (e.getCause() != null)
				message = message + "\n" + e.getCause().getLocalizedMessage();

			service.connectionFailed(message);
			service.logError("ChatXMPPException in doConnect():");
			e.printStackTrace();

		} finally {
			if (service.connectingThread != null)
				synchronized (service.connectingThread) {
					service.connectingThread = null;
				}
			service.createAccount = false;
		}
	}
}
