/*
 * Checks test2's conversation list after test1 sends it a message. setUp signs in test2, logs
 * test1 in as a second client and sends a text made unique by a nanosecond stamp. It then opens
 * the main activity and waits until the first row shows that text. One test follows the row into
 * the chat screen and watches the unread badge clear. The other deletes the conversation through
 * its long-press menu and checks the stored rows are gone.
 */
package com.tordalia.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tordalia.app.BackendRule;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.service.ChatAccounts;
import com.tordalia.client.service.MessageService2;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.chat.ChatActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** test1 writes to test2 through prosody; test2's conversation list shows it. */
@RunWith(RobolectricTestRunner.class)
public class MainTimeMessageFragmentTest {
	Context context = RuntimeEnvironment.getApplication();
	ServiceController<XMPPService> service;
	MessageService2 peer;
	/**
	 * The nanoTime suffix keeps this run's text apart from messages left by earlier runs, since
	 * row 0 must show exactly this one.
	 */
	String text = "see you " + System.nanoTime();
	CarNetMainActivity main;
	MainTimeMessageFragment list;

	@Before
	public void setUp() throws Exception {
		service = ChatAccounts.signIn(context, "test2");
		peer = ChatAccounts.login(context, "test1");
		peer.sendTextMessage("test2@127.0.0.1", text);
		main = Robolectric.buildActivity(CarNetMainActivity.class).setup().get();
		// The conversation fragment is tagged with the second tab tag.
		list = (MainTimeMessageFragment) main.getSupportFragmentManager().findFragmentByTag(context.getResources().getStringArray(R.array.maintabtag)[1]);
		// Rows appear only after the message is delivered and stored, so the test waits until row
		// 0 shows this text.
		BackendRule.await(() -> list.getListAdapter().getCount() > 0 && text.equals(lastText(list)));
	}

	@After
	public void tearDown() {
		peer.disconnect();
		service.destroy();
	}

	@Test
	public void conversationShowsItsUnreadCountAndOpensWithItsMessages() throws Exception {
		// One unread message from test1 makes the badge read 1.
		assertEquals("1", badge(list).getText().toString());
		list.getListView().performItemClick(null, 0, 0);
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals("test1@127.0.0.1", chat.getDataString());
		// Builds the chat screen from the started intent, so it opens on the same peer.
		ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
		ListView messages = ((PullToRefreshListView) activity.findViewById(R.id.refresh_listView)).getRefreshableView();
		int n = messages.getAdapter().getCount();
		assertTrue(n > 1);
		// The newest message is the last row, at index n minus 1.
		TextView last = (TextView) messages.getAdapter().getView(n - 1, null, messages).findViewById(R.id.chatting_msg_tx);
		assertEquals(text, last.getText().toString());
		BackendRule.await(() -> badge(list).getVisibility() == android.view.View.GONE); // read once shown
	}

	@Test
	public void conversationIsDeleted() throws Exception {
		int n = list.getListAdapter().getCount();
		// populateItems lays out the ListView's children, so getChildAt(0) returns the first row's
		// view.
		shadowOf(list.getListView()).populateItems();
		list.getListView().getChildAt(0).performLongClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		BackendRule.await(() -> list.getListAdapter().getCount() == n - 1);
		// Deleting also removes the stored rows for this user and peer, not only the list entry.
		assertEquals(0, ChatAccounts.count(ChatProvider.CONTENT_URI, "user = 'test2' AND jid = 'test1@127.0.0.1'"));
	}

	/**
	 * Reads row 0's message text by inflating its view through the adapter. Row 0 is the
	 * conversation setUp waits for.
	 */
	static String lastText(MainTimeMessageFragment list) {
		return ((TextView) list.getListAdapter().getView(0, null, list.getListView()).findViewById(R.id.chat_message_msg)).getText().toString();
	}

	static TextView badge(MainTimeMessageFragment list) {
		return list.getListAdapter().getView(0, null, list.getListView()).findViewById(R.id.chat_unreadmsg_cnt);
	}
}
