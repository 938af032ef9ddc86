/*
 * Callbacks through which a connection reports roster changes, errors, incoming messages and
 * subscription requests. A received file arrives through newMessage, with its type as the text.
 */
package com.tordalia.client.service;

/**
 * What MessageService2 reports to XMPPService.
 */
public interface TransferListener {
	void rosterChanged();

	void disconnectOnError(String message);

	void newMessage(String fromJID, String message);

	void presentSubscribe(boolean hasAgreed, String userJid, String message);

	/** A received file is announced like a message. */
	default void onFileReceived(String fromJID, String type) {
		newMessage(fromJID, type);
	}
}
