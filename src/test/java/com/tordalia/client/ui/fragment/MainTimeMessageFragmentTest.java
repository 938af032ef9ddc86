package com.tordalia.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tordalia.app.BackendRule;
import com.tordalia.client.service.ChatAccounts;
import com.tordalia.client.service.MessageService2;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.chat.ChatActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** test1 writes to test2 through prosody; test2's conversation list opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class MainTimeMessageFragmentTest {
	@Test
	public void conversationOpensWithItsMessages() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ServiceController<XMPPService> service = ChatAccounts.signIn(context, "test2");
		MessageService2 peer = ChatAccounts.login(context, "test1");
		try {
			String text = "see you " + System.nanoTime();
			peer.sendTextMessage("test2@127.0.0.1", text);
			CarNetMainActivity main = Robolectric.buildActivity(CarNetMainActivity.class).setup().get();
			MainTimeMessageFragment list = (MainTimeMessageFragment) main.getSupportFragmentManager().findFragmentByTag(
					context.getResources().getStringArray(R.array.maintabtag)[1]);
			BackendRule.await(() -> list.getListAdapter().getCount() > 0 && text.equals(lastText(list)));
			list.getListView().performItemClick(null, 0, 0);
			Intent chat = shadowOf(main).getNextStartedActivity();
			assertEquals("test1@127.0.0.1", chat.getDataString());
			ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
			ListView messages = ((PullToRefreshListView) activity.findViewById(R.id.refresh_listView)).j();
			int n = messages.getAdapter().getCount();
			assertTrue(n > 1);
			TextView last = (TextView) messages.getAdapter().getView(n - 1, null, messages).findViewById(R.id.chatting_msg_tx);
			assertEquals(text, last.getText().toString());
		} finally {
			peer.disconnect();
			service.destroy();
		}
	}

	static String lastText(MainTimeMessageFragment list) {
		return ((TextView) list.getListAdapter().getView(0, null, list.getListView()).findViewById(R.id.chat_message_msg)).getText().toString();
	}
}
