package com.tordalia.client.ui.tab;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tordalia.app.BackendRule;
import com.tordalia.client.data.DataManager;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.service.MessageService2;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.chat.ChatActivityTest;
import com.tordalia.client.ui.fragment.MainTimeMessageFragmentTest;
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

/** Friend requests: test2's card asks for approval, test1 asks, the chat home offers it (as the service's notification opens it). */
@RunWith(RobolectricTestRunner.class)
public class CarNetMainActivityTest {
	static final String ME = "test2@127.0.0.1", PEER = "test1@127.0.0.1";
	Context context;
	ServiceController<XMPPService> service;
	MessageService2 peer;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		service = MainTimeMessageFragmentTest.signIn(context);
		peer = ChatActivityTest.login(context);
		askApproval("1");
		if (peer.roster.contains(ME))
			peer.removeRosterItem(ME);
		BackendRule.await(() -> !peer.roster.contains(ME) && !FriendStore.isInRoster(context, PEER));
		peer.addRosterItem(ME, "test2", null);
	}

	@After
	public void tearDown() throws Exception {
		askApproval("0");
		peer.disconnect();
		service.destroy();
	}

	/** The "accept requests" setting, put on the server as the profile screen does. */
	void askApproval(String auth) throws Exception {
		BackendRule.await(() -> DataManager.getInstance().getCard(context) != null);
		Card card = DataManager.getInstance().getCard(context);
		card.setSubsceribeAuth(auth);
		DataManager.getInstance().saveCard(context, card);
		service.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 1);
		Thread.sleep(1000);
	}

	ConfirmDialog offer() {
		Intent request = new Intent(context, CarNetMainActivity.class).putExtra(CarNetMainActivity.EXTRA_USER, PEER).putExtra(CarNetMainActivity.EXTRA_AUTH_MSG, "hi");
		Robolectric.buildActivity(CarNetMainActivity.class, request).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return (ConfirmDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void acceptedRequestMakesFriends() throws Exception {
		offer().getConfirmButton().performClick();
		BackendRule.await(() -> FriendStore.isInRoster(context, PEER) && peer.roster.getEntry(ME) != null
				&& peer.roster.getEntry(ME).getType() == RosterPacket.ItemType.both);
	}

	@Test
	public void rejectedRequestStaysOpen() throws Exception {
		offer().onClick(new View(context));
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(FriendStore.isInRoster(context, PEER));
	}
}
