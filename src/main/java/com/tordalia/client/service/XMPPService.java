/*
 * Keeps one MessageService2 connection alive for the service's lifetime and passes its events on
 * to bound clients and to notifications. onCreate builds both binders, marks the connection as
 * wanted and starts a ConnectThread through doConnect. While connectionDemanded is set, a failure
 * queues the same reconnect runnable after 30 s; afterDisconnect and onDestroy clear the flag and
 * cancel any queued retry. Roster changes go to every registered ServiceCallback2. Messages and
 * subscriptions become notifications, one per jid, and openChats holds the lowercased jids of open
 * chats.
 */
package com.tordalia.client.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.f.AppData;
import com.tordalia.client.aidl.ServiceCallback2;
import com.tordalia.client.data.AppSettings;
import com.tordalia.client.data.DataManager;
import com.tordalia.client.iqprovider.VXinCard;
import com.tordalia.client.ui.chat.ChatActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The chat service: logs the app's account (AppSettings.username, the app password) in at
 * MyApplication.imUser and keeps it connected. A bind with a jid as data gets the chat binder,
 * any other the roster binder.
 */
public class XMPPService extends Service {
	public static final String ACTION_UPDATE_CARD = "com.tordalia.client.UPDATE_CARD";
	/** The screens the notifications open (ChatActivity, CarNetMainActivity), and the prefix of their extras. */
	MessageService2 smackable;
	/**
	 * Whether a connection is still wanted; connectionFailed reads it to decide on a retry, so it
	 * must be cleared before the connection is dropped on purpose.
	 */
	final AtomicBoolean connectionDemanded = new AtomicBoolean();
	boolean createAccount;
	/**
	 * Non-null once a connect attempt has started; doConnect starts no second thread while it is
	 * set.
	 */
	Thread connectingThread;
	final Handler mainHandler = new Handler();
	String userJid;
	String resource = "Android";
	VXinCard vxinCard;
	final RemoteCallbackList<ServiceCallback2> rosterCallbacks = new RemoteCallbackList<ServiceCallback2>();
	final Collection<String> openChats = new HashSet<String>();
	private IBinder chatBinder;
	private IBinder rosterBinder;
	/**
	 * One shared instance, so removeCallbacks can cancel exactly the retry that postDelayed
	 * queued; a fresh method reference would not match it.
	 */
	private final Runnable reconnect = this::doConnect;

	@Override
	public void onCreate() {
		super.onCreate();
		chatBinder = new MessageSenderStub(this);
		rosterBinder = new XMPPServiceBinder(this);
		// The demand is set before doConnect so that a failure of the very first attempt still
		// queues a retry.
		connectionDemanded.set(true);
		// The account may exist only on the app's server so far: register it if the login fails.
		createAccount = true;
		doConnect();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Both binders are created once in onCreate, so every client of one kind gets the same
		// instance.
		return intent.getData() != null ? chatBinder : rosterBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Lowercased the same way as in openChat, so a chat opened as "Bob@h" and unbound as
		// "bob@h" is still removed.
		if (intent.getData() != null)
			openChats.remove(intent.getDataString().toLowerCase());
		return false;
	}

	/** ACTION_UPDATE_CARD puts the card DataManager keeps on the server. */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent is null when the system restarts this sticky service, and no update is
		// attempted without a logged-in connection.
		if (intent != null && ACTION_UPDATE_CARD.equals(intent.getAction()) && smackable != null && smackable.isAuthenticated()) {
			// The local copy keeps the worker on this connection even if prepareSmackable replaces
			// smackable in the meantime.
			final MessageService2 s = smackable;
			new Thread(() -> {
				VXinCard card = new VXinCard();
				card.setCard(DataManager.getInstance().getCard(this));
				// vxinCard changes only when the server accepted the card.
				if (s.updateVXinCard(card))
					vxinCard = card;
			}).start();
		}
		// START_STICKY asks the system to recreate the service after it is killed, which
		// redelivers a null intent.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Clearing the demand and cancelling the retry first stops a failure reported during
		// shutdown from queuing a new connect.
		connectionDemanded.set(false);
		mainHandler.removeCallbacks(reconnect);
		if (smackable != null) {
			smackable.onDisconnected();
			// disconnect runs on its own thread so onDestroy does not wait for it.
			new Thread(smackable::disconnect).start();
		}
		super.onDestroy();
	}

	void prepareSmackable() {
		String user = new AppSettings(PreferenceManager.getDefaultSharedPreferences(this)).username;
		// The jid is the user name, "@" and the host, e.g. "bob" and "h" give "bob@h".
		userJid = user + "@" + MyApplication.imUser;
		// The old connection is closed before the new one replaces it, so two are never kept open
		// at once.
		if (smackable != null)
			smackable.disconnect();
		smackable = new MessageService2(this, MyApplication.imUser, user, AppData.getPreferences(this).getString("password", ""), resource,
				new ConnectionEventHandler(this));
	}

	void doConnect() {
		// Only one connect attempt runs at a time: a call while connectingThread is set does
		// nothing.
		if (connectingThread != null)
			return;
		connectingThread = new ConnectThread(this);
		connectingThread.start();
	}

	void onConnected() {
		logInfo("connected as " + userJid);
		onRosterChanged();
	}

	/** Logs the failure and, while the connection is wanted, tries again in 30 s. */
	void connectionFailed(String message) {
		logError("connection failed: " + message);
		// After afterDisconnect or onDestroy the demand is false and no retry is queued.
		if (connectionDemanded.get())
			mainHandler.postDelayed(reconnect, 30000);
	}

	/**
	 * Ends the retry loop: no further retry is queued and one already queued is dropped.
	 */
	void afterDisconnect() {
		connectionDemanded.set(false);
		mainHandler.removeCallbacks(reconnect);
	}

	/**
	 * Restarts the retry loop; a queued retry is cancelled so that it does not run next to the
	 * immediate attempt.
	 */
	void resetConnection() {
		connectionDemanded.set(true);
		mainHandler.removeCallbacks(reconnect);
		doConnect();
	}

	boolean isNetworkAvailable() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, and that counts as
		// unavailable.
		return info != null && info.isConnected();
	}

	void showNotConnected() {
		showError(getString(R.string.xmpp_neterror));
	}

	void showError(final String message) {
		// Posted to the main handler because callers may run on the connect thread, and a toast
		// needs the main looper.
		mainHandler.post(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
	}

	void logError(String message) {
		Log.e("XMPPService", message);
	}

	void logInfo(String message) {
		Log.i("XMPPService", message);
	}

	void onRosterChanged() {
		// beginBroadcast and finishBroadcast must pair up and must not nest; n is fixed for this
		// loop, so a callback registered meanwhile waits for the next broadcast.
		int n = rosterCallbacks.beginBroadcast();
		for (int i = 0; i < n; i++)
			rosterCallbacks.getBroadcastItem(i).rosterChanged();
		rosterCallbacks.finishBroadcast();
	}

	/** The chat with jid is on screen: its messages raise no notification. */
	void openChat(String jid) {
		openChats.add(jid.toLowerCase());
	}

	private void notify(String jid, String title, String text, Intent intent) {
		// The request code and the notification id are both jid.hashCode(), so a new notification
		// from the same jid replaces the earlier one, and FLAG_UPDATE_CURRENT gives its pending
		// intent the new extras.
		Notification notification = new Notification.Builder(this).setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(title)
				.setContentText(text).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, jid.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(jid.hashCode(), notification);
	}

	/** A notification that opens the chat, unless notify is false. */
	void notifyMessage(String jid, String user, String message, boolean notify) {
		if (notify)
			notify(jid, user, message, new Intent(this, ChatActivity.class).setData(Uri.parse(jid)).putExtra(ChatActivity.EXTRA_USERNAME, user)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** A notification that opens the contacts tab, asking to accept unless the peer has agreed. */
	void notifySubscription(String jid, String user, String message, boolean notify, boolean hasAgreed) {
		// Roster listeners are told even when notify is false.
		onRosterChanged();
		if (notify)
			notify(jid, user, getString(hasAgreed ? R.string.chat_sub_agreed : R.string.chat_sub_request),
					new Intent(this, CarNetMainActivity.class).putExtra(CarNetMainActivity.EXTRA_USER, jid).putExtra(CarNetMainActivity.EXTRA_AUTH_MSG, message)
							.putExtra(CarNetMainActivity.EXTRA_SUB, hasAgreed).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
