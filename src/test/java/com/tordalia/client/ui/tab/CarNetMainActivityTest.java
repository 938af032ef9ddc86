/*
 * These tests cover friend requests between two chat accounts over XMPP. setUp signs test3 into
 * the service and logs test4 in as the peer. It then sets test3's card to require approval, waits
 * until the service holds that card, makes the two non-friends and has the peer add test3, which
 * sends a request. offer waits for the notification whose saved intent has EXTRA_SUB false, opens
 * the chat home with that intent and returns the confirm dialog it shows. tearDown disconnects the
 * peer and destroys the service, and the first-sign-in test calls it itself to switch to fresh
 * accounts.
 */
package com.tordalia.client.ui.tab;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.view.View;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.client.data.DataManager;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.message.ChatMessage;
import com.tordalia.client.service.ChatAccounts;
import com.tordalia.client.service.MessageService2;
import com.tordalia.client.service.XMPPService;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.jivesoftware.smack.packet.RosterPacket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/** Friend requests: test3's card asks for approval, test4 asks, the chat home offers it (as the service's notification opens it). */
@RunWith(RobolectricTestRunner.class)
public class CarNetMainActivityTest {
	/**
	 * Bare JIDs on the local chat server, used to look up roster entries and store membership.
	 */
	static final String ME = "test3@127.0.0.1", PEER = "test4@127.0.0.1";
	Context context;
	ServiceController<XMPPService> service;
	MessageService2 peer;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		service = ChatAccounts.signIn(context, "test3");
		peer = ChatAccounts.login(context, "test4");
		Card card = DataManager.getInstance().getCard(context);
		card.setSubsceribeAuth("1");
		DataManager.getInstance().saveCard(context, card);
		// Saving the card locally is not enough: the sync waits until the service's own card
		// reports auth "1".
		ChatAccounts.sync(service, () -> ChatAccounts.me(service).getVXinCard().getCard() != null
				&& "1".equals(ChatAccounts.me(service).getVXinCard().getCard().getSubsceribeAuth()));
		// Starting from non-friends makes the peer's add below a request that needs approval.
		ChatAccounts.setFriends(service, peer, false);
		peer.addRosterItem(ME, "test3", null);
	}

	@After
	public void tearDown() throws Exception {
		peer.disconnect();
		service.destroy();
	}

	/** The chat home, opened from the notification the service shows for the request. */
	ConfirmDialog offer() throws Exception {
		ShadowNotificationManager notes = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		BackendRule.await(() -> request(notes) != null); // not a message or an agreement that an earlier test left
		Intent request = request(notes);
		Robolectric.buildActivity(CarNetMainActivity.class, request).setup();
		// Runs pending main-looper work so that the dialog exists before the latest dialog is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return (ConfirmDialog) ShadowDialog.getLatestDialog();
	}

	static Intent request(ShadowNotificationManager notes) {
		// The default true means notifications without the extra are skipped. The first matching
		// intent is returned, or null if none matches.
		return notes.getAllNotifications().stream().map(n -> shadowOf(n.contentIntent).getSavedIntent())
				.filter(i -> !i.getBooleanExtra(CarNetMainActivity.EXTRA_SUB, true)).findFirst().orElse(null);
	}

	/** A new account, registered by its first sign-in, gets test1's request and then his message in its conversations. */
	@Test
	public void firstSignInOfANewAccountGetsRequestsAndMessages() throws Exception {
		// Ends the setUp accounts, then signs in a name made unique by the current time, so this
		// is that account's first sign-in.
		tearDown();
		String user = "new" + System.currentTimeMillis(), friend = "test1@127.0.0.1", text = "welcome " + System.nanoTime();
		service = ChatAccounts.signIn(context, user);
		peer = ChatAccounts.login(context, "test1");
		peer.addRosterItem(user + "@127.0.0.1", user, null);
		ShadowNotificationManager notes = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		// The request's notification names test1 as EXTRA_USER. The test then waits until test1 is
		// in the new account's store before sending.
		BackendRule.await(() -> notes.getAllNotifications().stream().anyMatch(n -> friend.equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra(CarNetMainActivity.EXTRA_USER))));
		BackendRule.await(() -> FriendStore.isInRoster(context, friend));
		peer.sendTextMessage(user + "@127.0.0.1", text);
		// The conversations list is the fragment tagged with the second entry of maintabtag.
		ListFragment list = (ListFragment) Robolectric.buildActivity(CarNetMainActivity.class).setup().get().getSupportFragmentManager()
				.findFragmentByTag(context.getResources().getStringArray(R.array.maintabtag)[1]);
		// The first item must carry this run's unique text, so a message from an earlier run
		// cannot match.
		BackendRule.await(() -> list.getListAdapter().getCount() > 0 && text.equals(((ChatMessage) list.getListAdapter().getItem(0)).getMessage()));
	}

	@Test
	public void acceptedRequestMakesFriends() throws Exception {
		offer().getConfirmButton().performClick();
		// Both sides must agree: test4 is in test3's store, and test4's roster entry for test3 has
		// type both.
		BackendRule.await(() -> FriendStore.isInRoster(context, PEER) && peer.roster.getEntry(ME) != null
				&& peer.roster.getEntry(ME).getType() == RosterPacket.ItemType.both);
	}

	@Test
	public void rejectedRequestEndsTheRequestersWait() throws Exception {
		// Waits until test4's entry for test3 shows the request as pending.
		BackendRule.await(() -> peer.roster.getEntry(ME) != null && peer.roster.getEntry(ME).getStatus() == RosterPacket.ItemStatus.SUBSCRIPTION_PENDING);
		// The test clicks with a new View instead of the confirm button, and expects this to
		// reject the request.
		offer().onClick(new View(context));
		// A null status means the pending request has ended.
		BackendRule.await(() -> peer.roster.getEntry(ME).getStatus() == null);
		assertFalse(FriendStore.isInRoster(context, PEER));
		assertFalse(peer.roster.getEntry(ME).getType() == RosterPacket.ItemType.both);
	}
}
