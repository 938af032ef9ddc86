/*
 * One row of the conversation list, filled by ChatMessageLoader through package access and
 * read-only elsewhere.
 */
package com.tordalia.client.message;

import com.tordalia.client.iqprovider.Card;

/**
 * One conversation: the peer, its last message and time, and how many of its messages are unread.
 */
public class ChatMessage {
	String jid;
	String name;
	Card card;
	int unreadCount;
	/**
	 * Already formatted as "yyyy-MM-dd HH:mm".
	 */
	String time;
	String message;

	public String getJid() {
		return jid;
	}

	public String getName() {
		return name;
	}

	public Card getCard() {
		return card;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public String getTime() {
		return time;
	}

	public String getMessage() {
		return message;
	}
}
