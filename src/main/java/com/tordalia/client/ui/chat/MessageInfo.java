/*
 * A plain holder for one message row's fields, tied to the chat's voice controller; nothing here
 * checks their values.
 */
package com.tordalia.client.ui.chat;

/** One chat row as read from the cursor. */
class MessageInfo {
	final ChatVoiceController controller;
	int msgType, id, read, fileProgress;
	long date;
	boolean fromMe;
	String filePath, timeText, message, jid, extraJson, extra1;

	MessageInfo(ChatVoiceController controller) {
		this.controller = controller;
	}
}
