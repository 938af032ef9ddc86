/*
 * Runs one account's XMPP session over Smack and mirrors it into the content providers. doConnect
 * must run first, and the roster field stays null until it does. It opens the stream, attaches
 * listeners that call back into the public methods here, logs in (registering the account if
 * asked), sets up file transfer and starts a fifteen-minute ping alarm. Roster changes become rows
 * in RosterProvider and messages become rows in ChatProvider, all tagged with this account's user.
 * Card requests are blocking IQ round trips that wait up to Smack's reply timeout.
 */
package com.tordalia.client.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.data.CardStore;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.RosterProvider;
import com.tordalia.client.data.model.RosterItem;
import com.tordalia.client.exception.ClientException;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.iqprovider.VXinCard;
import com.tordalia.client.iqprovider.VXinCardProvider;
import com.tordalia.client.task.ReceiveFileTask;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One account's XMPP connection (host and domain alike, port 5222): roster into RosterProvider,
 * messages into ChatProvider (column user = the account), ping, subscriptions, files, the card.
 */
public class MessageService2 implements ConnectionListener {
	/**
	 * Broadcast actions for the repeating ping alarm and for the one-shot reply timeout;
	 * PingAlarmReceiver and PingTimeoutReceiver listen for them.
	 */
	static final String PING_ALARM = "com.tordalia.client.PING_ALARM", PING_TIMEOUT = "com.tordalia.client.PING_TIMEOUT";
	public Roster roster;
	public XMPPConnection connection;
	public Context context;
	public ContentResolver contentResolver;
	public TransferListener eventListener;
	/**
	 * Packet id of the ping in flight; while it is set, sendServerPing sends nothing, and only
	 * sendServerPing sets it here.
	 */
	public String pingID;
	public long pingSentTime;
	public PendingIntent pingTimeoutIntent;
	private PendingIntent pingAlarmIntent;
	/**
	 * Also records whether the receivers are registered; onDisconnected checks it and clears it.
	 */
	private PingAlarmReceiver pingAlarmReceiver;
	private PingTimeoutReceiver pingTimeoutReceiver;
	private final String user, password, resource;

	static {
		// Registered once per class load in Smack's global ProviderManager, so vCard replies parse
		// into VXinCard on every connection.
		ProviderManager.getInstance().addIQProvider("vCard", "vcard-temp", new VXinCardProvider());
	}

	public MessageService2(Context context, String host, String user, String password, String resource, TransferListener listener) {
		this.context = context;
		this.contentResolver = context.getContentResolver();
		this.user = user;
		this.password = password;
		this.resource = resource;
		this.eventListener = listener;
		// The host doubles as the XMPP service name.
		ConnectionConfiguration config = new ConnectionConfiguration(host, 5222, host);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		// With reconnection off, a dropped stream ends in connectionClosedOnError and stays down
		// until doConnect runs again.
		config.setReconnectionAllowed(false);
		connection = new XMPPConnection(config);
	}

	/** Connects and logs in; when the login fails and createAccount is set, registers the account and logs in again. */
	public boolean doConnect(boolean createAccount) throws ClientException {
		try {
			// A stream left open by an earlier attempt is reused.
			if (!connection.isConnected())
				connection.connect();
			roster = connection.getRoster();
			// Manual mode leaves incoming subscription requests unanswered until grantSubscription
			// or rejectSubscription replies to them.
			roster.setSubscriptionMode(Roster.SubscriptionMode.manual);
			// The listeners go on before login so they see the roster and the stanzas the server
			// sends right after it.
			roster.addRosterListener(new RosterListener(this));
			connection.addConnectionListener(this);
			connection.addPacketListener(new IncomingMessageListener(this), new PacketTypeFilter(Message.class));
			connection.addPacketListener(new SubscribeRequestListener(this), new PacketTypeFilter(Presence.class));
			connection.addPacketListener(new PingResponseListener(this), new PacketTypeFilter(IQ.class));
			try {
				connection.login(user, password, resource);
			} catch (XMPPException e) {
				if (!createAccount)
					throw e;
				// A stream that failed SASL takes no second login; the disconnect drops the roster and packet listeners, so sign in anew.
				connection.disconnect();
				connection.connect();
				new AccountManager(connection).createAccount(user, password);
				// Passing false makes a second login failure throw instead of registering again.
				// The return also skips the setup below, which the inner call has already done.
				return doConnect(false);
			}
			// File transfer advertises its features through service discovery, so a discovery
			// manager is made when the connection lacks one.
			if (ServiceDiscoveryManager.getInstanceFor(connection) == null)
				new ServiceDiscoveryManager(connection);
			new FileTransferManager(connection).addFileTransferListener(new FileTransferListener(this));
		} catch (XMPPException e) {
			throw new ClientException(e.getLocalizedMessage(), e);
		}
		// Reached only after a successful setup, so the receivers are registered once per
		// doConnect.
		pingAlarmReceiver = new PingAlarmReceiver(this);
		pingTimeoutReceiver = new PingTimeoutReceiver(this);
		context.registerReceiver(pingAlarmReceiver, new IntentFilter(PING_ALARM));
		context.registerReceiver(pingTimeoutReceiver, new IntentFilter(PING_TIMEOUT));
		// Both broadcasts use request code 0 but differ in action, so they are separate
		// PendingIntents.
		pingAlarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(PING_ALARM), PendingIntent.FLAG_IMMUTABLE);
		pingTimeoutIntent = PendingIntent.getBroadcast(context, 0, new Intent(PING_TIMEOUT), PendingIntent.FLAG_IMMUTABLE);
		// The first ping alarm fires fifteen minutes from now and then about every fifteen
		// minutes, waking the device.
		alarms().setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
				AlarmManager.INTERVAL_FIFTEEN_MINUTES, pingAlarmIntent);
		return connection.isAuthenticated();
	}

	private AlarmManager alarms() {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	public boolean isAuthenticated() {
		return connection.isAuthenticated();
	}

	public void disconnect() {
		// Alarms and receivers are removed before the stream closes.
		onDisconnected();
		connection.disconnect();
	}

	/** Stops the ping alarms. */
	public void onDisconnected() {
		// Returns at once when the receivers were never registered or are already gone, so a
		// disconnect followed by a stream-error callback unregisters them only once.
		if (pingAlarmReceiver == null)
			return;
		alarms().cancel(pingAlarmIntent);
		alarms().cancel(pingTimeoutIntent);
		context.unregisterReceiver(pingAlarmReceiver);
		context.unregisterReceiver(pingTimeoutReceiver);
		pingAlarmReceiver = null;
	}

	/** Sends iq and waits for its reply; null without one. */
	private IQ query(IQ iq) {
		// The collector exists before the packet goes out, so a quick reply is not missed.
		PacketCollector collector = connection.createPacketCollector(new PacketIDFilter(iq.getPacketID()));
		connection.sendPacket(iq);
		// Blocks the calling thread for up to the reply timeout and gives null if none arrives.
		IQ reply = (IQ) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
		// Cancelling removes the collector from the connection.
		collector.cancel();
		return reply;
	}

	/** The account's card from the server: null without a reply, an empty VXinCard if it has none. */
	public VXinCard getVXinCard() {
		// A request without a recipient asks for the account's own vCard.
		IQ reply = query(new VXinCard());
		// A reply that is not a VXinCard counts as a vCard without a card.
		return reply == null ? null : reply instanceof VXinCard ? (VXinCard) reply : new VXinCard();
	}

	public boolean updateVXinCard(VXinCard card) {
		// The IQ goes out as SET and is put back to GET afterwards, so the same object can serve
		// as a request again.
		card.setType(IQ.Type.SET);
		IQ reply = query(card);
		card.setType(IQ.Type.GET);
		// Only a RESULT reply counts as success; a timeout or an error reply gives false.
		return reply != null && reply.getType() == IQ.Type.RESULT;
	}

	private Card loadCard(String jid) {
		VXinCard request = new VXinCard();
		request.setTo(jid);
		IQ reply = query(request);
		// Null on timeout, on a reply of another kind, or for a vCard that holds no card.
		return reply instanceof VXinCard ? ((VXinCard) reply).getCard() : null;
	}

	public void addRosterItem(String jid, String name, String group) throws ClientException {
		// Granting first approves any request that jid sent; Smack's createEntry then sends jid a
		// subscription request of its own.
		grantSubscription(jid);
		try {
			// A null group puts the entry in no group.
			roster.createEntry(jid, name, group == null ? null : new String[] { group });
		} catch (XMPPException e) {
			throw new ClientException(e.getLocalizedMessage(), e);
		}
	}

	public void removeRosterItem(String jid) throws ClientException {
		try {
			roster.removeEntry(roster.getEntry(jid));
		} catch (XMPPException e) {
			throw new ClientException(e.getLocalizedMessage(), e);
		}
	}

	public void renameRosterItem(String jid, String name) {
		// jid must already be in the roster.
		roster.getEntry(jid).setName(name);
		updateRosterItemInDB(getRosterItem(jid)); // setName renames the local entry first, so the server's push brings no update
	}

	public void addRosterGroup(String group) {
		roster.createGroup(group);
	}

	private void sendPresence(String jid, Presence.Type type, String status) {
		Presence presence = new Presence(type);
		presence.setTo(jid);
		// A null status leaves the presence without a status.
		presence.setStatus(status);
		connection.sendPacket(presence);
	}

	public void grantSubscription(String jid) {
		sendPresence(jid, Presence.Type.subscribed, null);
	}

	public void rejectSubscription(String jid) {
		sendPresence(jid, Presence.Type.unsubscribed, null);
	}

	public void requestSubscription(String jid) {
		requestSubscription(jid, null);
	}

	/** The request's status is the auth message the asked user is shown. */
	public void requestSubscription(String jid, String message) {
		sendPresence(jid, Presence.Type.subscribe, message);
	}

	/** Sends the message when logged in; a file message (thumbnailUrl) already has its row, others get one, failed if unsent. */
	public void sendMessage(String jid, MessageWrapper wrapper) {
		Message message = wrapper.createMessage(jid);
		// A missing body becomes empty, so the stored message column is never null.
		if (message.getBody() == null)
			message.setBody("");
		boolean sent = isAuthenticated();
		if (sent)
			connection.sendPacket(message);
		// The row is marked from_me 1, read 1, dated now, with the packet id as pid; for example,
		// "hi" sent while logged out is stored with fileprogress -1.
		if (message.getProperty("thumbnailUrl") == null) {
			ContentValues values = messageValues(1, jid, message, 1, System.currentTimeMillis(), message.getPacketID());
			if (!sent)
				values.put("fileprogress", -1);
			contentResolver.insert(ChatProvider.CONTENT_URI, values);
		}
	}

	public void sendTextMessage(String jid, String text) {
		MessageWrapper wrapper = new MessageWrapper();
		// The text goes into the wrapper through setSender.
		wrapper.setSender(text);
		sendMessage(jid, wrapper);
	}

	public void sendServerPing() {
		if (pingID != null)
			return;
		// An XMPP ping IQ in the urn:xmpp:ping namespace, addressed to the server.
		IQ ping = new IQ() {
			@Override
			public String getChildElementXML() {
				return "<ping xmlns=\"urn:xmpp:ping\"/>";
			}
		};
		ping.setTo(connection.getServiceName());
		pingID = ping.getPacketID();
		pingSentTime = System.currentTimeMillis();
		connection.sendPacket(ping);
		// One-shot timeout alarm at the reply-timeout mark; setting it again with the same
		// PendingIntent replaces any earlier one.
		alarms().set(AlarmManager.RTC_WAKEUP, pingSentTime + SmackConfiguration.getPacketReplyTimeout(), pingTimeoutIntent);
	}

	public void debugLog(String message) {
		Log.d("SmackableImp", message);
	}

	public String getBareJID(String jid) {
		// Strips the resource: "bob@host/phone" gives "bob@host".
		return StringUtils.parseBareAddress(jid);
	}

	public String parseUserId(String jid) {
		return getBareJID(jid);
	}

	public RosterItem getRosterItem(String jid) {
		RosterEntry entry = roster.getEntry(jid);
		// Null for a jid outside the roster; otherwise the entry together with its current
		// presence.
		return entry == null ? null : RosterItem.create(entry, roster.getPresence(jid));
	}

	/** The entry with its owner's card. */
	public RosterItem extractAddContentValuesByBid(RosterEntry entry) {
		RosterItem item = RosterItem.create(entry, roster.getPresence(entry.getUser()));
		// Adds one blocking card request per entry.
		item.card = loadCard(entry.getUser());
		return item;
	}

	public ContentValues extractAddContentValues(RosterItem item, boolean withCard) {
		ContentValues values = new ContentValues();
		values.put("user", user);
		values.put("jid", item.jid);
		values.put("alias", item.alias);
		values.put("status_mode", item.statusMode);
		values.put("status_message", item.statusMessage);
		// Without the card, the column is left out, so an upsert onto an existing row keeps its
		// stored card; a null item.card is written as an empty vCard, which reads back as null.
		if (withCard) {
			VXinCard card = new VXinCard();
			card.setCard(item.card);
			values.put("card", card.toString());
		}
		return values;
	}

	/** Stores a friend (both ways subscribed); the card is fetched for one not stored yet. */
	public void updateRosterItemInDB(RosterItem item) {
		// Entries not subscribed both ways are ignored here, and finishRosterSync removes their
		// stored rows.
		if (item == null || !item.both)
			return;
		// Only a friend that is not stored yet gets its card fetched and written; stored friends
		// keep theirs.
		boolean known = FriendStore.isInRoster(context, item.jid);
		if (!known)
			item.card = loadCard(item.jid);
		contentResolver.insert(RosterProvider.CONTENT_URI, extractAddContentValues(item, !known));
	}

	public void updateRosterItemPresence(RosterItem item) {
		ContentValues values = new ContentValues();
		values.put("status_mode", item.statusMode);
		values.put("status_message", item.statusMessage);
		// Changes only an existing row, so presence for a jid that has no row is dropped.
		contentResolver.update(RosterProvider.CONTENT_URI, values, "user = ? AND jid = ?", new String[] { user, item.jid });
	}

	public void deleteRosterEntry(String jid) {
		contentResolver.delete(RosterProvider.CONTENT_URI, "user = ? AND jid = ?", new String[] { user, jid });
	}

	/** Drops stored friends that the server's roster no longer holds both ways. */
	public void finishRosterSync() {
		// The jids are collected first and deleted only after the cursor is closed, so no rows are
		// deleted while the cursor reads them.
		List<String> stale = new ArrayList<String>();
		android.database.Cursor c = contentResolver.query(RosterProvider.CONTENT_URI, new String[] { "jid" }, "user = ?", new String[] { user }, null);
		while (c.moveToNext()) {
			RosterItem item = getRosterItem(c.getString(0));
			if (item == null || !item.both)
				stale.add(c.getString(0));
		}
		c.close();
		for (String jid : stale)
			deleteRosterEntry(jid);
	}

	private ContentValues messageValues(int direction, String jid, Message message, int read, long ts, String pid) {
		ContentValues values = new ContentValues();
		values.put("user", user);
		values.put("from_me", direction);
		values.put("jid", jid);
		values.put("message", message.getBody());
		values.put("read", read);
		values.put("date", ts);
		values.put("pid", pid);
		// Type 5, a plain text message, stays when none of the properties below is present.
		values.put("msgtype", 5);
		try {
			// The properties are checked in this order: thumbnailUrl, then recipient, then
			// fileUrl; the first one present decides the type.
			Object thumbnail = message.getProperty("thumbnailUrl"), lat = message.getProperty("recipient"), url = message.getProperty("fileUrl");
			if (thumbnail != null) {
				// A mimeType starting with "audio" gives 2; any other mimeType, or none at all
				// (read as "null"), gives 1.
				values.put("msgtype", String.valueOf(message.getProperty("mimeType")).startsWith("audio") ? 2 : 1);
				values.put("filepath", thumbnail.toString());
			} else if (lat != null) {
				values.put("msgtype", 3);
				// The latitude comes from recipient and the longitude from recipientName.
				values.put("extrajson", new JSONObject().put("latitude", lat).put("longitude", message.getProperty("recipientName")).toString());
			} else if (url != null) {
				values.put("msgtype", 4);
				// Property names map to JSON keys as they stand: fileName to startTime, fileSize
				// to endTime, fileTime to recUid, and fileUrl to vechileObjId.
				values.put("extrajson", new JSONObject().put("startTime", message.getProperty("fileName")).put("endTime", message.getProperty("fileSize"))
						.put("recUid", message.getProperty("fileTime")).put("vechileObjId", url).toString());
			}
		} catch (org.json.JSONException e) {
			// msgtype is set before the JSON is built, so on this error the row keeps type 3 or 4
			// without extrajson.
			Log.e("SmackableImp", "bad message fields", e);
		}
		return values;
	}

	public void addMessageToDB(int direction, String jid, Message message, int read, long ts, String pid) {
		contentResolver.insert(ChatProvider.CONTENT_URI, messageValues(direction, jid, message, read, ts, pid));
	}

	public void addChatMessageToDB(int direction, String jid, String body, int read, long ts, String pid) {
		// A bare Message has no properties, so its row gets type 5.
		Message message = new Message();
		message.setBody(body);
		addMessageToDB(direction, jid, message, read, ts, pid);
	}

	/** Keeps the card of a sender who is no friend, for the conversation list. */
	public void onMessageReceived(String jid) {
		CardStore cards = new CardStore(context);
		// Each stranger's card is fetched once; a failed fetch stores a vCard without a card,
		// which reads back as null, so the next message tries again.
		if (!FriendStore.isInRoster(context, jid) && cards.getCard(jid) == null)
			cards.store(jid, "", loadCard(jid));
	}

	public void receiveFile(FileTransferRequest request) {
		// context must be a Service here.
		new ReceiveFileTask((Service) context, this, eventListener).execute(request);
	}

	public Uri insertFileMessage(int type, int direction, String jid, String text, int progress, String path, int read, long ts, String pid) {
		ContentValues values = new ContentValues();
		values.put("user", user);
		values.put("msgtype", type);
		values.put("from_me", direction);
		values.put("jid", jid);
		values.put("message", text);
		values.put("fileprogress", progress);
		values.put("filepath", path);
		values.put("read", read);
		values.put("date", ts);
		values.put("pid", pid);
		// The returned row URI is what updateFileMessage takes to report progress.
		return contentResolver.insert(ChatProvider.CONTENT_URI, values);
	}

	public void updateFileMessage(Uri uri, String text, int progress) {
		ContentValues values = new ContentValues();
		values.put("message", text);
		values.put("fileprogress", progress);
		// The row URI selects the row by _id, with no further selection.
		contentResolver.update(uri, values, null, null);
	}

	@Override
	public void connectionClosed() {
	}

	@Override
	public void connectionClosedOnError(Exception e) {
		// The alarms stop first; the listener then gets the stream error's code, or else the
		// exception's message.
		onDisconnected();
		eventListener.disconnectOnError(e instanceof XMPPException && ((XMPPException) e).getStreamError() != null
				? ((XMPPException) e).getStreamError().getCode() : e.getMessage());
	}

	@Override
	public void reconnectingIn(int seconds) {
	}

	@Override
	public void reconnectionSuccessful() {
	}

	@Override
	public void reconnectionFailed(Exception e) {
	}
}
