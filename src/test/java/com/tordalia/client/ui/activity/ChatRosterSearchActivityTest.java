package com.tordalia.client.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.client.service.ChatAccounts;
import com.tordalia.client.service.MessageService2;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.tab.CarNetMainActivity;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Presence;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Find a user: the contacts tab's add button opens the search, which asks userSearch at xmppUrl. */
@RunWith(RobolectricTestRunner.class)
public class ChatRosterSearchActivityTest {
	@Rule
	public BackendRule backend = new BackendRule();
	ServiceController<XMPPService> service;
	ChatRosterSearchActivity search;

	@Before
	public void setUp() throws Exception {
		service = ChatAccounts.signIn(RuntimeEnvironment.getApplication(), "test2");
		CarNetMainActivity main = Robolectric.buildActivity(CarNetMainActivity.class).setup().get();
		main.setCurrentTab(2);
		main.findViewById(R.id.actionbar_right_ibtn).performClick();
		search = Robolectric.buildActivity(ChatRosterSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@After
	public void tearDown() {
		service.destroy();
	}

	@Test
	public void nicknameSearchListsUsers() throws Exception {
		backend.reply("userSearch", "{\"result\":0,\"pageNo\":0,\"pages\":1,\"detail\":{\"users\":[{\"userName\":\"test1\",\"vcard\":\"<vCard>{\\\"nickName\\\":\\\"Li\\\"}</vCard>\"}]}}");
		search.searchEdit.setText("Li");
		search.searchButton.performClick();
		BackendRule.await(() -> search.rosterAdapter.getCount() == 1);
		assertTrue(backend.server.last("userSearch").params.contains("\"userName\":\"Li\""));
		TextView name = (TextView) search.rosterAdapter.getView(0, null, search.resultList).findViewById(R.id.roster_nickname);
		assertEquals("Li", name.getText().toString());
	}

	@Test
	public void emptyResultSaysSo() throws Exception {
		backend.reply("userSearch", "{\"result\":0,\"pageNo\":0,\"pages\":0,\"detail\":{\"users\":[]}}");
		search.searchTypeGroup.check(R.id.roster_lpno_search);
		search.searchEdit.setText("A123");
		search.searchButton.performClick();
		BackendRule.await(() -> backend.server.last("userSearch") != null && search.loadFailed);
		assertTrue(backend.server.last("userSearch").params.contains("\"lpno\":\"A123\""));
		assertEquals(0, search.rosterAdapter.getCount());
	}

	/** A user whose card asks for approval: the profile's add button asks with the typed auth message. */
	@Test
	public void profileAsksWithTheAuthMessage() throws Exception {
		MessageService2 peer = ChatAccounts.login(RuntimeEnvironment.getApplication(), "test1");
		List<String> asked = new CopyOnWriteArrayList<String>();
		peer.connection.addPacketListener(p -> {
			if (((Presence) p).getType() == Presence.Type.subscribe)
				asked.add(((Presence) p).getStatus());
		}, new PacketTypeFilter(Presence.class));
		try {
			ChatAccounts.setFriends(service, peer, false);
			backend.reply("userSearch", "{\"result\":0,\"pageNo\":0,\"pages\":1,\"detail\":{\"users\":[{\"userName\":\"test1\",\"vcard\":\"<vCard>{\\\"subsceribeAuth\\\":\\\"1\\\"}</vCard>\"}]}}");
			search.searchEdit.setText("test1");
			search.searchButton.performClick();
			BackendRule.await(() -> search.rosterAdapter.getCount() == 1);
			search.resultList.performItemClick(null, 0, 0);
			CarFriendInfoActivity profile = Robolectric.buildActivity(CarFriendInfoActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
			profile.findViewById(R.id.car_friend_add_friends).performClick();
			ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
			((EditText) dialog.findViewById(R.id.message_auto_ex)).setText("from the car park");
			dialog.getConfirmButton().performClick();
			BackendRule.await(() -> asked.size() > 0);
			Thread.sleep(500);
			assertEquals(Arrays.asList("from the car park"), asked);
		} finally {
			peer.disconnect();
		}
	}
}
