/*
 * Implements the AIDL interface that clients call to control the XMPP service. Most methods
 * forward to service.smackable and show a not-connected message when it is null. Removing and
 * adding roster items also require authentication. The connection status combines smackable
 * authentication, the connectionDemanded flag and network availability.
 */
package com.tordalia.client.service;

import com.tordalia.client.aidl.AidlInterfaceFactory;
import com.tordalia.client.aidl.ServiceCallback2;
import com.tordalia.client.exception.ClientException;
import com.tordalia.client.iqprovider.Card;

class XMPPServiceBinder extends AidlInterfaceFactory {
	final XMPPService service;

	XMPPServiceBinder(XMPPService xmppService) {
		service = xmppService;
	}

	@Override
	public int getConnectionStatus() {
		// Returns 2 when authenticated, 1 when a connection is demanded and the network is up,
		// otherwise 0. For example, a demanded connection while offline gives 0.
		return service.smackable != null && service.smackable.isAuthenticated() ? 2
				: (service.connectionDemanded.get() && service.isNetworkAvailable() ? 1
						: 0);
	}

	@Override
	public void removeRosterItem(String toJID) {
		if (service.smackable != null && service.smackable.isAuthenticated()) {
			try {
				service.smackable.removeRosterItem(toJID);
			} catch (ClientException e) {
				// Removal failures are only printed; the caller receives no error.
				e.printStackTrace();
			}
		} else {
			service.showNotConnected();
		}
	}

	@Override
	public void renameRosterItem(String toJID, String message) {
		if (service.smackable == null) {
			service.showNotConnected();
		} else {
			service.smackable.renameRosterItem(toJID, message);
		}
	}

	@Override
	public void addRosterItem(String userName, String name, String group) {
		// check if connected
		if (service.smackable == null || !service.smackable.isAuthenticated()) {
			service.showNotConnected();
			return;
		}
		try {
			service.smackable.addRosterItem(userName, name, group);
		} catch (ClientException e) {
			// Unlike removal, add failures are both shown to the user and logged.
			service.showError(e.getMessage());
			service.logError("exception in addRosterItem(): " + e.getMessage());
		}
	}

	@Override
	public String getJid() {
		// The full jid; null while no user is set.
		return service.userJid == null ? null : service.userJid + "/" + service.resource;
	}

	@Override
	public void requestAuthorization(String toJID, String message) {
		if (service.smackable == null) {
			service.showNotConnected();
		} else {
			service.smackable.requestSubscription(toJID, message);
		}
	}

	@Override
	public void rejectAuthorization(String toJID) {
		if (service.smackable == null) {
			service.showNotConnected();
		} else {
			service.smackable.rejectSubscription(toJID);
		}
	}

	@Override
	public void disconnect() {
		if (service.smackable != null) {
			service.smackable.disconnect();
			// afterDisconnect runs only when there was a smackable to disconnect.
			service.afterDisconnect();
		}
	}

	@Override
	public void addRosterGroup(String toJID) {
		if (service.smackable == null) {
			service.showNotConnected();
		} else {
			service.smackable.addRosterGroup(toJID);
		}
	}

	@Override
	public void resetConnection() {
		service.resetConnection();
	}

	@Override
	public boolean updateCard(String cardString) {
		// The card is parsed before the connection check.
		Card fromJson = Card.create(cardString);
		if (service.smackable == null) {
			service.showNotConnected();
			return false;
		}
		// The previous card is kept so it can be restored if the server update fails; on failure
		// vxinCard ends up unchanged.
		Card card2 = service.vxinCard.getCard();
		service.vxinCard.setCard(fromJson);
		if (service.smackable.updateVXinCard(service.vxinCard)) {
			return true;
		} else {
			service.vxinCard.setCard(card2);
			return false;
		}
	}

	@Override
	public void connect() {
		// connectionDemanded is set before doConnect, so getConnectionStatus can report 1 while
		// the attempt runs and the network is available.
		service.connectionDemanded.set(true);
		service.doConnect();
	}

	@Override
	public String getVXinCardString() {
		// Returns null while vxinCard holds no Card, otherwise vxinCard's toString.
		return service.vxinCard.getCard() == null ? null : service.vxinCard.toString();
	}

	@Override
	public void registerRosterCallback(ServiceCallback2 serviceCallback2) {
		// Null callbacks are ignored.
		if (serviceCallback2 != null) {
			service.rosterCallbacks.register(serviceCallback2);
		}
	}

	@Override
	public void unregisterRosterCallback(ServiceCallback2 serviceCallback2) {
		if (serviceCallback2 != null) {
			service.rosterCallbacks.unregister(serviceCallback2);
		}
	}
}
