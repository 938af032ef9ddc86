/*
 * Robolectric tests of the profile editor opened from the main activity's fourth tab. Each test
 * signs in its own account and destroys the service in finally. A settings row is clicked,
 * ModiftyNickNameActivity is built from the for-result intent and driven, and its result is handed
 * back to the main activity, which must then publish the changed card. ChatAccounts.sync waits
 * until the card read back for the account shows the change.
 */
package com.tordalia.client.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.client.data.DataManager;
import com.tordalia.client.data.RosterProvider;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.service.MessageService2;
import com.tordalia.client.service.ChatAccounts;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** My profile: a new nickname goes to the server and test1 gets it with test2's card on its next sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ModiftyNickNameActivityTest {
	@Test
	public void nicknameReachesTheOtherAccount() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ServiceController<XMPPService> service = ChatAccounts.signIn(context, "test2");
		MessageService2 peer = null;
		try {
			CarNetMainActivity main = Robolectric.buildActivity(CarNetMainActivity.class).setup().get();
			// Tab index 3 holds the user's own settings rows.
			main.setCurrentTab(3);
			main.findViewById(R.id.user_nickname_relative).performClick();
			ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
			ModiftyNickNameActivity editor = Robolectric.buildActivity(ModiftyNickNameActivity.class, edit.intent).setup().get();
			// The modulo keeps the nickname short while still varying it between runs.
			String nick = "Nick" + System.nanoTime() % 100000;
			editor.editInput.setText(nick);
			// The save listener is called directly, with a null view.
			new NickNameSaveClickListener(editor).onClick(null);
			// The main activity acts on the edit only after it gets the editor's result.
			shadowOf(main).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
			ChatAccounts.sync(service, () -> ChatAccounts.me(service).getVXinCard().getCard() != null && nick.equals(ChatAccounts.me(service).getVXinCard().getCard().getNickName()));
			peer = ChatAccounts.login(context, "test1");
			ChatAccounts.setFriends(service, peer, true);
			// test1 must store test2's roster row with a card that contains the new nickname.
			// instr checks for it as a substring.
			BackendRule.await(() -> ChatAccounts.count(RosterProvider.CONTENT_URI, "user = 'test1' AND jid = ? AND instr(card, ?) > 0", ChatActivityTest.ME, nick) > 0);
		} finally {
			if (peer != null)
				peer.disconnect();
			service.destroy();
		}
	}

	/** Gender, signature and car, each edited from its settings row, are on the server's card. */
	@Test
	public void genderSignatureAndCarReachTheServer() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Signs in test4, so these card changes do not touch test2's card from the other test.
		ServiceController<XMPPService> service = ChatAccounts.signIn(context, "test4");
		try {
			// The locally stored card gets two cars, so the car editor has a second row to pick.
			Card card = new Card();
			Card.Vehicle a = new Card.Vehicle(), b = new Card.Vehicle();
			a.lpno = "A1";
			b.lpno = "B2";
			card.setVehicleList(new ArrayList<>(List.of(a, b)));
			DataManager.getInstance().putCard(context, card);
			CarNetMainActivity main = Robolectric.buildActivity(CarNetMainActivity.class).setup().get();
			main.setCurrentTab(3);
			String sign = "Sign" + System.nanoTime() % 100000;
			for (int row : new int[] { R.id.user_sex_relative, R.id.user_sign_relative, R.id.user_car_relative }) {
				main.findViewById(row).performClick();
				ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
				ModiftyNickNameActivity editor = Robolectric.buildActivity(ModiftyNickNameActivity.class, edit.intent).setup().get();
				// mode tells which editor the row opened: 2 is gender and 3 is signature. Any
				// other mode is treated as the car list, where row 1 is picked.
				if (editor.mode == 2)
					editor.findViewById(R.id.modifty_sex_girl_relative).performClick();
				else if (editor.mode == 3) {
					editor.editInput.setText(sign);
					new NickNameSaveClickListener(editor).onClick(null);
				} else
					((ListView) editor.findViewById(R.id.user_modifty_info_list)).performItemClick(null, 1, 0);
				shadowOf(main).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
			}
			// The card is polled until the signature shows, and then gender and car are asserted
			// on that same card.
			ChatAccounts.sync(service, () -> {
				Card c = ChatAccounts.me(service).getVXinCard().getCard();
				return c != null && sign.equals(c.getSignature());
			});
			Card c = ChatAccounts.me(service).getVXinCard().getCard();
			// Choosing girl is stored as gender 2.
			assertEquals(2, (int) c.getGender());
			// Picking the second car moves it to the front of the card's vehicle list.
			assertEquals("B2", c.getVehicleList().get(0).lpno);
		} finally {
			service.destroy();
		}
	}
}
