/*
 * Builds the conversation list by scanning all of the current account's chat rows, newest first,
 * and folding them by peer jid. The first row seen for a jid supplies the last message, its time,
 * the name and the card. Later rows for that jid only add to its unread count.
 */
package com.tordalia.client.message;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.tordalia.client.data.AppSettings;
import com.tordalia.client.data.CardStore;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.model.FriendRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The current account's conversations, newest first, from ChatProvider.
 */
public class ChatMessageLoader extends AsyncTaskLoader<List<ChatMessage>> {
	public ChatMessageLoader(Context context) {
		super(context);
	}

	@Override
	protected void onStartLoading() {
		forceLoad();
	}

	@Override
	public List<ChatMessage> loadInBackground() {
		Context context = getContext();
		String user = new AppSettings(PreferenceManager.getDefaultSharedPreferences(context)).username;
		Cursor c = context.getContentResolver().query(ChatProvider.CONTENT_URI, new String[] { "jid", "message", "date", "from_me", "read" }, "user = ?",
				new String[] { user }, "date DESC, _id DESC");
		// Insertion order is kept, so conversations stay ordered by their newest message.
		LinkedHashMap<String, ChatMessage> chats = new LinkedHashMap<String, ChatMessage>();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		FriendStore friends = new FriendStore(context);
		while (c.moveToNext()) {
			ChatMessage m = chats.get(c.getString(0));
			if (m == null) {
				m = new ChatMessage();
				m.jid = c.getString(0);
				m.message = c.getString(1);
				// DateFormat.format accepts a Number and reads it as milliseconds.
				m.time = format.format(c.getLong(2));
				FriendRecord friend = friends.findEntry(m.jid);
				m.name = friend != null ? friend.getDisplayName() : m.jid.split("@")[0];
				// A stranger's card comes from CardStore, where the service keeps the cards of
				// senders who are not friends.
				m.card = friend != null ? friend.getCard() : new CardStore(context).getCard(m.jid);
				chats.put(m.jid, m);
			}
			// Counts incoming unread rows; for example, rows for one jid of (incoming, unread),
			// (mine), (incoming, unread) give unreadCount 2 and the first row's text.
			if (c.getInt(3) == 0 && c.getInt(4) == 0)
				m.unreadCount++;
		}
		c.close();
		return new ArrayList<ChatMessage>(chats.values());
	}
}
