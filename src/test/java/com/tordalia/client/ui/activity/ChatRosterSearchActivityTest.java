/*
 * Robolectric tests of user search and of the profile reached from it, with test2 signed in
 * through XMPPService and the HTTP backend stubbed by BackendRule. setUp opens the main activity's
 * contacts tab, clicks its add button and builds the search activity from the intent that click
 * started. Each test queues a userSearch reply, drives the search form and waits for the adapter,
 * then checks both the request parameters and what is shown. The profile tests also log test1 in
 * through peer, which records the subscribe presences test1 receives, so friend requests sent from
 * the profile can be seen on the other side.
 */
package com.tordalia.client.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.service.ChatAccounts;
import com.tordalia.client.service.MessageService2;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.chat.ChatActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Find a user: the contacts tab's add button opens the search, which asks userSearch at xmppUrl. */
@RunWith(RobolectricTestRunner.class)
public class ChatRosterSearchActivityTest {
	/**
	 * Serves the queued backend replies and records each request by name for server.last.
	 */
	@Rule
	public BackendRule backend = new BackendRule();
	ServiceController<XMPPService> service;
	ChatRosterSearchActivity search;
	MessageService2 peer;

	@Before
	public void setUp() throws Exception {
		// The service controller is kept so tearDown can destroy the service.
		service = ChatAccounts.signIn(RuntimeEnvironment.getApplication(), "test2");
		CarNetMainActivity main = Robolectric.buildActivity(CarNetMainActivity.class).setup().get();
		main.setCurrentTab(2);
		main.findViewById(R.id.actionbar_right_ibtn).performClick();
		// Built from the intent the click started, so the search gets exactly the extras the main
		// activity passes.
		search = Robolectric.buildActivity(ChatRosterSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@After
	public void tearDown() {
		if (peer != null)
			peer.disconnect();
		service.destroy();
	}

	@Test
	public void nicknameSearchListsUsers() throws Exception {
		// The vcard field is a JSON string holding a vCard element whose body is itself JSON,
		// hence the doubled escaping. The nickname inside it is what the row must show.
		backend.reply("userSearch", "{\"result\":0,\"pageNo\":0,\"pages\":1,\"detail\":{\"users\":[{\"userName\":\"test1\",\"vcard\":\"<vCard>{\\\"nickName\\\":\\\"Li\\\"}</vCard>\"}]}}");
		search.searchEdit.setText("Li");
		search.searchButton.performClick();
		BackendRule.await(() -> search.rosterAdapter.getCount() == 1);
		// With the default search type, the typed text is sent as userName.
		assertTrue(backend.server.last("userSearch").params.contains("\"userName\":\"Li\""));
		TextView name = (TextView) search.rosterAdapter.getView(0, null, search.resultList).findViewById(R.id.roster_nickname);
		assertEquals("Li", name.getText().toString());
	}

	@Test
	public void emptyResultSaysSo() throws Exception {
		backend.reply("userSearch", "{\"result\":0,\"pageNo\":0,\"pages\":0,\"detail\":{\"users\":[]}}");
		// Switching the radio group to the roster_lpno_search type makes the same kind of text go
		// out as lpno instead.
		search.searchTypeGroup.check(R.id.roster_lpno_search);
		search.searchEdit.setText("A123");
		search.searchButton.performClick();
		// An empty users list should set loadFailed. The test waits for that and for the request
		// to have been made.
		BackendRule.await(() -> backend.server.last("userSearch") != null && search.loadFailed);
		assertTrue(backend.server.last("userSearch").params.contains("\"lpno\":\"A123\""));
		assertEquals(0, search.rosterAdapter.getCount());
	}

	/** Laid out with its end in sight, the list asks the next page of the same search and adds its rows. */
	@Test
	public void reachingTheEndLoadsTheNextPage() throws Exception {
		String user = "{\"userName\":\"test1\",\"vcard\":\"<vCard>{}</vCard>\"}";
		backend.reply("userSearch", "{\"result\":0,\"pageNo\":0,\"pages\":2,\"detail\":{\"users\":[" + user + "]}}");
		search.searchEdit.setText("Li");
		search.searchButton.performClick();
		// Loops until page 0 has been requested and the chat_userSearch thread has finished, so
		// the second reply queued below cannot be taken by the first request.
		while (backend.server.last("userSearch") == null || Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("chat_userSearch")))
			Thread.sleep(20); // page 0 answered, not yet shown (the main looper is not run)
		// Queued only now, this reply answers the page-1 request the list makes once it shows page
		// 0's row. test3 tells this row apart from the first.
		backend.reply("userSearch", "{\"result\":0,\"pageNo\":1,\"pages\":2,\"detail\":{\"users\":[" + user.replace("test1", "test3") + "]}}");
		BackendRule.await(() -> search.rosterAdapter.getCount() == 2);
		String params = backend.server.last("userSearch").params;
		// The next page repeats the same search term with pageNo 1. params is passed as the
		// failure message, so a mismatch shows what was actually sent.
		assertTrue(params, params.contains("\"userName\":\"Li\"") && params.contains("\"pageNo\":1"));
		assertEquals("test3", search.rosterAdapter.getUser(1).userName);
	}

	/** Searches test1 (answered with the card vcard) and opens its profile from the result. */
	ActivityController<CarFriendInfoActivity> profile(String vcard) throws Exception {
		// Double quotes in vcard are escaped so the card JSON survives inside the JSON string of
		// the reply.
		backend.reply("userSearch", "{\"result\":0,\"pageNo\":0,\"pages\":1,\"detail\":{\"users\":[{\"userName\":\"test1\",\"vcard\":\"<vCard>" + vcard.replace("\"", "\\\"") + "</vCard>\"}]}}");
		search.searchEdit.setText("test1");
		search.searchButton.performClick();
		BackendRule.await(() -> search.rosterAdapter.getCount() == 1);
		// Clicking the single result starts the profile. It is built from that intent and returned
		// as a controller so callers can drive its lifecycle.
		search.resultList.performItemClick(null, 0, 0);
		return Robolectric.buildActivity(CarFriendInfoActivity.class, shadowOf(search).getNextStartedActivity()).setup();
	}

	/** test1's subscribe requests seen, with their auth messages; test2 and test1 are made friends or strangers. */
	List<String> peer(boolean friends) throws Exception {
		// Kept in the field so tearDown disconnects it.
		peer = ChatAccounts.login(RuntimeEnvironment.getApplication(), "test1");
		// Copy-on-write because the packet listener adds entries on the connection's thread while
		// the test thread reads them.
		List<String> asked = new CopyOnWriteArrayList<String>();
		peer.connection.addPacketListener(p -> {
			if (((Presence) p).getType() == Presence.Type.subscribe)
				asked.add(String.valueOf(((Presence) p).getStatus()));
		}, new PacketTypeFilter(Presence.class));
		// friends decides whether the two accounts start as mutual friends or as strangers.
		ChatAccounts.setFriends(service, peer, friends);
		return asked;
	}

	/** A stranger's card, album and cars; the album opens the pictures, the chat starts, and a plain add asks with no message. */
	@Test
	public void profileShowsTheCardAndActs() throws Exception {
		List<String> asked = peer(false);
		// Single quotes are swapped for double ones only to keep the JSON readable. gender 2 must
		// show as the girl string, the album has two pictures and the car list two entries.
		CarFriendInfoActivity profile = profile("{'nickName':'Li','gender':2,'signature':'hi','album':[{'url':'u/a'},{'url':'u/b'}],'vehicleList':[{'lpno':'A1'},{'lpno':'B2'}]}".replace('\'', '"')).get();
		assertEquals("Li", text(profile, R.id.car_friend_nickname));
		assertEquals(profile.getString(R.string.girl), text(profile, R.id.car_friend_sex));
		assertEquals("hi", text(profile, R.id.car_friend_sign));
		assertEquals("A1", text(profile, R.id.user_car_code));
		assertEquals(2, ((ListView) profile.findViewById(R.id.car_friend_list)).getAdapter().getCount());
		GridView album = profile.findViewById(R.id.car_friend_grid);
		// Clicking the second picture must open the viewer on index 1 with both album urls.
		album.performItemClick(null, 1, 0);
		ShowIconPicturesActivity pictures = Robolectric.buildActivity(ShowIconPicturesActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
		assertArrayEquals(new String[] { "u/a", "u/b" }, pictures.getIntent().getStringArrayExtra("show_pictures"));
		assertEquals(1, ((ViewPager) pictures.findViewById(R.id.pager)).getCurrentItem());
		// The chat is started with the peer's full address as intent data.
		profile.findViewById(R.id.car_friend_send_message).performClick();
		Intent chat = shadowOf(profile).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("test1@127.0.0.1", chat.getDataString());
		// The card sets no approval flag, so confirming the dialog sends the request without a
		// message, and test1 records the status as the text "null".
		profile.findViewById(R.id.car_friend_add_friends).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		BackendRule.await(() -> asked.size() > 0);
		assertEquals("null", asked.get(0));
	}

	/** A friend's note name, edited, is the roster name on the server and in the contacts store once the profile pauses. */
	@Test
	public void noteNameIsSavedOnPause() throws Exception {
		peer(true);
		ActivityController<CarFriendInfoActivity> profile = profile("{}");
		((EditText) profile.get().findViewById(R.id.car_friend_notename)).setText("Old Li");
		// The note name is saved only on pause. It must then reach both the server roster and the
		// alias in the local FriendStore.
		profile.pause();
		BackendRule.await(() -> "Old Li".equals(ChatAccounts.me(service).roster.getEntry("test1@127.0.0.1").getName()));
		assertEquals("Old Li", new FriendStore(profile.get()).findEntry("test1@127.0.0.1").getAlias());
	}

	static String text(CarFriendInfoActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A user whose card asks for approval: the profile's add button asks with the typed auth message. */
	@Test
	public void profileAsksWithTheAuthMessage() throws Exception {
		List<String> asked = peer(false);
		// With subsceribeAuth set to "1", the add dialog offers a message field.
		CarFriendInfoActivity profile = profile("{\"subsceribeAuth\":\"1\"}").get();
		profile.findViewById(R.id.car_friend_add_friends).performClick();
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.message_auto_ex)).setText("from the car park");
		dialog.getConfirmButton().performClick();
		BackendRule.await(() -> asked.size() > 0);
		// The extra wait gives a second, unwanted subscribe time to arrive before the test checks
		// that exactly one request, carrying the typed text, was seen.
		Thread.sleep(500);
		assertEquals(Arrays.asList("from the car park"), asked);
	}
}
