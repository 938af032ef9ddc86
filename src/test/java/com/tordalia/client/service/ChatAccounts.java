/*
 * Helpers that put the chat side of the app into a known state for tests. They sign the app's user
 * in through the real chat service and log a second user in on its own connection. They also push
 * the stored card to the server, register a media provider, write images, count provider rows and
 * set up friendship between two accounts. signIn comes first, since sync, me and setFriends all
 * read the service's connection, and every waiting step goes through BackendRule.await.
 */
package com.tordalia.client.service;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.tordalia.app.BackendRule;
import com.tordalia.app.f.AppData;
import com.tordalia.client.data.AppSettings;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.packet.RosterPacket;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** The accounts on prosody (stubs/prosody/start.sh, password 123456) and their rosters, set in each test's setUp. */
public class ChatAccounts {
	/** user signed in, with the chat service (bound by bind) logged in for the screens that bind it. */
	public static ServiceController<XMPPService> signIn(Context context, String user, Intent bind) throws Exception {
		// The user name and the shared password are stored where the service reads them, before
		// the service is created.
		AppSettings.saveUserName(context, user);
		AppData.getPreferences(context).edit().putString("password", "123456").commit();
		// Only create is called; no start command is delivered here.
		ServiceController<XMPPService> service = Robolectric.buildService(XMPPService.class, bind).create();
		// Makes a bindService call with this intent hand back the created service's binder, so
		// screens that bind it reach this same instance.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(context, XMPPService.class),
				service.get().onBind(bind));
		XMPPService s = service.get();
		// Signed in means authenticated with no connecting thread left, so callers never work on a
		// connection that is still being set up.
		BackendRule.await(() -> s.smackable != null && s.smackable.isAuthenticated() && s.connectingThread == null);
		return service;
	}

	public static ServiceController<XMPPService> signIn(Context context, String user) throws Exception {
		return signIn(context, user, new Intent(context, XMPPService.class));
	}

	public static MessageService2 me(ServiceController<XMPPService> service) {
		return service.get().smackable;
	}

	/** user, logged in on its own connection. */
	public static MessageService2 login(Context context, String user) throws Exception {
		// Every listener callback is ignored; tests read this account's state directly.
		MessageService2 s = new MessageService2(context, "127.0.0.1", user, "123456", "test", new TransferListener() {
			public void rosterChanged() {
			}

			public void disconnectOnError(String message) {
			}

			public void newMessage(String fromJID, String message) {
			}

			public void presentSubscribe(boolean hasAgreed, String userJid, String message) {
			}
		});
		s.doConnect(false);
		return s;
	}

	/** Once the app hands the stored card to the service, has it put on the server; waits until the server's card meets the condition. */
	public static void sync(ServiceController<XMPPService> service, Callable<Boolean> onServer) throws Exception {
		Intent update = new Intent(RuntimeEnvironment.getApplication(), XMPPService.class).setAction(XMPPService.ACTION_UPDATE_CARD);
		// Waits until the app has asked to start the service with ACTION_UPDATE_CARD; filterEquals
		// compares the intent's action and component but not its extras.
		BackendRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream().anyMatch(update::filterEquals));
		// Clears the recorded start requests so that a later sync waits for a new request instead
		// of matching this one.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		// Robolectric only records started services, so the command is delivered by hand with
		// flags 0 and start id 1.
		service.withIntent(update).startCommand(0, 1);
		BackendRule.await(onServer);
	}

	/** The media provider stand-in: any query (a gallery pick) gives one row whose _data is picked.png in the cache; call (a camera file scan) answers with the file's Uri. */
	public static void media(Context context) {
		ProviderInfo info = new ProviderInfo();
		info.authority = "media";
		ContentProvider media = new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor c = new MatrixCursor(new String[] { "_id", "_data" });
				// Only the path is put in the row; picked.png itself is not written here, and png
				// can create it.
				c.addRow(new Object[] { 1, new File(context.getCacheDir(), "picked.png").getPath() });
				return c;
			}

			public Bundle call(String method, String arg, Bundle extras) {
				Bundle scanned = new Bundle();
				// arg is taken as the path of the scanned file.
				scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
				return scanned;
			}

			public String getType(Uri uri) {
				return null;
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		};
		// Attaches the provider to the context before registering it under the media authority.
		media.attachInfo(context, info);
		ShadowContentResolver.registerProviderInternal("media", media);
	}

	/** Writes an 8x8 PNG to f, its folder made if absent. */
	public static File png(File f) throws Exception {
		// f must have a parent folder, since getParentFile returns null for a bare file name.
		f.getParentFile().mkdirs();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(f));
		return f;
	}

	/** The rows of a chat content provider that match the selection. */
	public static int count(Uri uri, String selection, String... args) {
		// The cursor is closed before returning, so only the count leaves this method.
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, selection, args, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	/** Makes the service's account and peer friends both ways, or strangers with no request pending. */
	public static void setFriends(ServiceController<XMPPService> service, MessageService2 peer, boolean friends) throws Exception {
		MessageService2 me = service.get().smackable;
		// Both sides are compared by bare JID.
		String myJid = me.getBareJID(me.connection.getUser()), peerJid = peer.getBareJID(peer.connection.getUser());
		for (MessageService2 s : new MessageService2[] { me, peer }) {
			// Each side adds or removes the other side's JID, with the part before @ as the roster
			// name.
			String other = s == me ? peerJid : myJid;
			if (friends)
				s.addRosterItem(other, other.split("@")[0], null);
			else if (s.connection.getRoster().contains(other)) // waits for the roster a fresh login asked for
				s.removeRosterItem(other);
		}
		// Friends means both rosters show type both for the other account; strangers means neither
		// roster holds the other.
		BackendRule.await(() -> friends ? both(me, peerJid) && both(peer, myJid) : !me.roster.contains(peerJid) && !peer.roster.contains(myJid));
	}

	static boolean both(MessageService2 s, String jid) {
		// A missing entry counts as not friends.
		RosterEntry e = s.roster.getEntry(jid);
		return e != null && e.getType() == RosterPacket.ItemType.both;
	}
}
