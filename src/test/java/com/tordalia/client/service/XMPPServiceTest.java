/*
 * Integration tests that sign the test2 account into a running XMPP server through ChatAccounts
 * and check login, storage of received messages and mutual roster subscription. Every test starts
 * from the signed-in XMPPService built in setUp, and some open a second MessageService2 session
 * for test1 in the other field. tearDown tears down both so no session outlives its test. Results
 * are read from the content providers the service writes, polled with BackendRule.await because
 * delivery happens on other threads.
 */
package com.tordalia.client.service;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tordalia.app.BackendRule;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.RosterProvider;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.iqprovider.VXinCard;
import com.tordalia.client.message.ChatMessage;
import com.tordalia.client.message.ChatMessageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Against prosody on 127.0.0.1:5222 with test1 and test2 (stubs/prosody/start.sh). */
@RunWith(RobolectricTestRunner.class)
public class XMPPServiceTest {
	/**
	 * Suffix added to bare user names to form full addresses, so "test1" + DOMAIN is the address
	 * test1 has on the server.
	 */
	static final String DOMAIN = "@127.0.0.1";
	Context context;
	XMPPService service;
	MessageService2 other;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		service = ChatAccounts.signIn(context, "test2").get(); // waits until logged in, the connect thread ended
	}

	@After
	public void tearDown() {
		// Cleared before disconnecting, so the service no longer counts the connection as wanted
		// while it is torn down.
		service.connectionDemanded.set(false);
		if (service.smackable != null)
			service.smackable.disconnect();
		if (other != null)
			other.disconnect();
	}

	@Test
	public void logsIn() throws Exception {
		// A null connectingThread shows that the connect thread has ended, not only that
		// authentication succeeded.
		assertTrue(service.smackable != null && service.smackable.isAuthenticated() && service.connectingThread == null);
	}

	@Test
	public void messageArrives() throws Exception {
		other = ChatAccounts.login(context, "test1");
		assertTrue(other.isAuthenticated());
		// nanoTime makes the text unique, so rows left by earlier runs cannot satisfy the query
		// below.
		String text = "hello " + System.nanoTime();
		other.sendTextMessage("test2" + DOMAIN, text);
		// user test2 and from_me = 0 select the row test2 stored as received, because test1's
		// session writes to the same provider.
		BackendRule.await(() -> ChatAccounts.count(ChatProvider.CONTENT_URI, "user = ? AND jid = ? AND message = ? AND from_me = 0", "test2", "test1" + DOMAIN, text) > 0);
		boolean listed = false;
		// The conversation list must show the sender with this text and a nonzero unread count.
		// listed is ORed over all rows, so any one matching row passes.
		for (ChatMessage m : new ChatMessageLoader(context).loadInBackground())
			listed |= m.getJid().equals("test1" + DOMAIN) && m.getMessage().equals(text) && m.getUnreadCount() > 0;
		assertTrue(listed);
	}

	@Test
	public void subscriptionMakesFriends() throws Exception {
		MessageService2 me = service.smackable;
		other = ChatAccounts.login(context, "test1");
		assertTrue(other.isAuthenticated());
		// Both sides first drop each other and wait until neither the live roster nor the stored
		// rows list the peer, so the final check can only pass on a subscription made in this
		// test.
		for (MessageService2 s : new MessageService2[] { me, other }) {
			String user = s == me ? "test2" : "test1", peer = (s == me ? "test1" : "test2") + DOMAIN;
			if (s.roster.contains(peer))
				s.removeRosterItem(peer);
			BackendRule.await(() -> !s.roster.contains(peer) && ChatAccounts.count(RosterProvider.CONTENT_URI, "user = ? AND jid = ?", user, peer) == 0);
		}
		VXinCard card = new VXinCard();
		card.setCard(new Card());
		// A card is published for test2 before the request, and the update must report success.
		assertTrue(me.updateVXinCard(card));
		// Only test1 asks. The test passes once each account's store lists the other, which means
		// the subscription became mutual without test2 adding test1 itself.
		other.addRosterItem("test2" + DOMAIN, "test2", null);
		BackendRule.await(() -> ChatAccounts.count(RosterProvider.CONTENT_URI, "user = ? AND jid = ?", "test1", "test2" + DOMAIN) > 0
				&& ChatAccounts.count(RosterProvider.CONTENT_URI, "user = ? AND jid = ?", "test2", "test1" + DOMAIN) > 0);
	}
}
