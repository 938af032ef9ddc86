/*
 * Checks test2's contacts tab against a live chat server, with test1 and test4 logged in as
 * separate client connections and made mutual friends before the tab opens. open builds the main
 * activity on tab 2 and returns the list, and it keeps the activity and fragment in fields for the
 * menu checks. The helpers read a row by inflating its view through the adapter. They also fake
 * the context-menu info so menu handlers act on the first row.
 */
package com.tordalia.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.service.ChatAccounts;
import com.tordalia.client.service.MessageService2;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.activity.CarFriendInfoActivity;
import com.tordalia.client.ui.chat.ChatActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;

/** Contacts: test2's friend test1 is listed; its menu opens the chat and the card, and deletes the friend on the server. */
@RunWith(RobolectricTestRunner.class)
public class MainRostersFragmentTest {
	/**
	 * The peer's full JID, in the form the started intents carry it.
	 */
	static final String PEER = "test1@127.0.0.1";

	@Test
	public void menuChatsShowsAndDeletes() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ServiceController<XMPPService> service = ChatAccounts.signIn(context, "test2");
		// test1 is a second client connection, so it must be disconnected in finally along with
		// the service.
		MessageService2 peer = ChatAccounts.login(context, "test1");
		try {
			// Makes the two accounts mutual friends on the server before the tab opens, so the
			// list should hold exactly this one contact.
			ChatAccounts.setFriends(service, peer, true);
			ListView list = open(context);
			// The roster loads asynchronously, so the test waits until the adapter shows the
			// friend before using the menu.
			BackendRule.await(() -> list.getAdapter().getCount() == 1);
			contacts.onContextItemSelected(item(R.id.roster_chat_option));
			Intent chat = shadowOf(main).getNextStartedActivity();
			assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
			// The chat screen receives the peer as intent data, while the card screen below
			// receives it as a jid extra.
			assertEquals(PEER, chat.getDataString());
			contacts.onContextItemSelected(item(R.id.roster_chat_detail));
			Intent card = shadowOf(main).getNextStartedActivity();
			assertEquals(CarFriendInfoActivity.class.getName(), card.getComponent().getClassName());
			assertEquals(PEER, card.getStringExtra("jid"));
			contacts.onContextItemSelected(item(R.id.roster_deleter_option));
			// Deleting must clear both the local FriendStore and the list. The roster check
			// afterwards confirms the removal reached the server.
			BackendRule.await(() -> !FriendStore.isInRoster(context, PEER) && list.getAdapter().getCount() == 0);
			assertFalse(ChatAccounts.me(service).roster.contains(PEER));
		} finally {
			peer.disconnect();
			service.destroy();
		}
	}

	/** Friends test1 and test4 (renamed Ann) under their letters; test1's message shows as an unread badge on its row. */
	@Test
	public void sectionsAndUnreadBadge() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ServiceController<XMPPService> service = ChatAccounts.signIn(context, "test2");
		MessageService2 peer = ChatAccounts.login(context, "test1"), ann = ChatAccounts.login(context, "test4");
		try {
			ChatAccounts.setFriends(service, peer, true);
			ChatAccounts.setFriends(service, ann, true);
			// Renaming test4 to Ann sorts it before test1, so row 0 is Ann under A and row 1 is
			// test1 under T.
			ChatAccounts.me(service).renameRosterItem("test4@127.0.0.1", "Ann");
			ListView list = open(context);
			// The test waits for the name as well as the count, because the rename can land after
			// both rows already show.
			BackendRule.await(() -> list.getAdapter().getCount() == 2 && "Ann".equals(text(list, 0, R.id.roster_nickname)));
			assertEquals("A", text(list, 0, R.id.headtext));
			assertEquals("T", text(list, 1, R.id.headtext));
			SectionIndexer index = (SectionIndexer) list.getAdapter();
			assertEquals(1, index.getPositionForSection(20)); // T
			assertEquals(0, index.getPositionForSection(2)); // B, empty: A's start
			peer.sendTextMessage("test2@127.0.0.1", "hi");
			// The badge is on row 1 because Ann sorts first. It updates only after the message is
			// stored, hence the wait.
			BackendRule.await(() -> "1".equals(text(list, 1, R.id.roster_unreadmsg_cnt)));
			assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.roster_unreadmsg_cnt).getVisibility());
			// Ann has no unread messages, so her badge stays gone.
			assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.roster_unreadmsg_cnt).getVisibility());
		} finally {
			// Undoes on the server the test4 friendship this test added.
			ChatAccounts.setFriends(service, ann, false);
			peer.disconnect();
			ann.disconnect();
			service.destroy();
		}
	}

	/**
	 * Set by open and used by the first test to check started activities and to call the
	 * fragment's menu handler.
	 */
	CarNetMainActivity main;
	MainRostersFragment contacts;

	/** The contacts tab's list. */
	ListView open(Context context) {
		main = Robolectric.buildActivity(CarNetMainActivity.class).setup().get();
		main.setCurrentTab(2);
		// The fragment's tag is the third entry of the tab tag array, matching tab index 2 just
		// selected.
		contacts = (MainRostersFragment) main.getSupportFragmentManager().findFragmentByTag(context.getResources().getStringArray(R.array.maintabtag)[2]);
		return (ListView) contacts.getView().findViewById(R.id.indexstickylistview);
	}

	/**
	 * Inflates a fresh view for the row through the adapter, so no layout pass of the ListView is
	 * needed.
	 */
	static String text(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** The contact menu's item for the first row. */
	static RoboMenuItem item(int id) {
		// Overrides getMenuInfo so the fragment sees an AdapterContextMenuInfo with position 0 and
		// id 0, as a long press on the first row would give. The target view is null.
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
			}
		};
	}
}
