/*
 * Follows one polled message from alarm to screen. startMessagePolling schedules an alarm, and
 * firing it starts MessageService, which fetches msgList and posts a notification. Tapping the
 * notification goes through the manifest's receiver to MessageListActivity, which loads
 * msgListPage for the tapped type. Each step hands the next one its Intent, so the test replays
 * the steps in order instead of waiting on real timers.
 */
package com.tordalia.app.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.ui.activity.MessageListActivity;

@RunWith(RobolectricTestRunner.class)
public class MessagePollingTest {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void polledMessageBecomesANotificationWhoseTapOpensTheList() throws Exception {
		backend.reply("msgList", "{\"result\":\"0\",\"msgList\":[{\"msgType\":\"1\",\"msg\":\"Fault P0300\"}],\"count\":[0,2]}")
				.reply("msgListPage", "{\"result\":0,\"pageNo\":1,\"pages\":1,\"detail\":{\"msgList\":[{\"msgType\":\"1\",\"time\":\"09:00\",\"msg\":\"Fault P0300\"}]}}");
		// counts is static and survives between tests, so it is cleared before the wait. The
		// reply's count array [0,2] is expected to make the total 2.
		MyApplication.counts.clear();
		Application app = RuntimeEnvironment.getApplication();
		((MyApplication) app).startMessagePolling();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Sending the alarm's PendingIntent by hand is what starts the service, and its Intent is
		// then read from the application's shadow.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(MessageService.class.getName(), start.getComponent().getClassName());
		// startCommand calls onStartCommand with flags 0 and start id 1. The fetch runs on another
		// thread, hence the await below.
		Robolectric.buildService(MessageService.class, start).create().startCommand(0, 1);

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// the fetch thread notifies first, then stores the counts
		BackendRule.await(() -> shadowOf(nm).size() == 1 && MyApplication.getTotalCount() == 2);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Fault P0300", n.tickerText.toString());

		// The tap's broadcast goes to the receiver the manifest names for its action.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		String receiver = app.getPackageManager().queryBroadcastReceivers(tap, 0).get(0).activityInfo.name;
		((BroadcastReceiver) Class.forName(receiver).newInstance()).onReceive(app, tap);
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1", open.getStringExtra("msgType"));

		// The list is built from the very Intent the receiver started, so its msgType extra drives
		// the page request. The footer disappearing is taken as the sign that the first page has
		// loaded.
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
		ListView view = (ListView) list.findViewById(R.id.listView1);
		BackendRule.await(() -> view.getFooterViewsCount() == 0);
		assertEquals("1", backend.sent("msgListPage").getString("msgType"));
		assertEquals("Fault P0300", ((TextView) view.getAdapter().getView(0, null, view).findViewById(R.id.txt_detail)).getText());
	}
}
