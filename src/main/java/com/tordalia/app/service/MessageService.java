/*
 * Starts a new thread running MessageFetchTask on every start. It also offers showNotification,
 * which raises an auto-cancelling status-bar notification for each fetched message. Clicking one
 * broadcasts com.tordalia.app.noti.msg.click with the message type. Binding returns a
 * MessageBinder for this service.
 */
package com.tordalia.app.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;

/**
 * 
 * 消息获取服务
 */
@SuppressLint("DefaultLocale")
public class MessageService extends Service {

	private final IBinder binder = new MessageBinder(this);
	private Runnable fetchTask = new MessageFetchTask(this);

	/** 通知用户 */
	final void showNotification(String msgType, String msg) {
		NotificationManager nm = (NotificationManager) getBaseContext()
				.getSystemService(NOTIFICATION_SERVICE);

		int icon = R.drawable.cxz_ic_launcher;
		/* 创建Notification对象 */
		Notification n = new Notification(icon, msg, System.currentTimeMillis());
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		n.defaults = Notification.DEFAULT_ALL;

		Intent intent = new Intent("com.tordalia.app.noti.msg.click");
		intent.putExtra("msgType", msgType);

		// Incrementing launchCount gives each PendingIntent its own request code, so
		// FLAG_UPDATE_CURRENT cannot overwrite an earlier notification's msgType. The notify id
		// below increments the counter again, so ids and request codes differ.
		PendingIntent pit = PendingIntent.getBroadcast(getBaseContext(),
				++MyApplication.launchCount, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		n.setLatestEventInfo(getBaseContext(), "消息提醒", msg, pit);
		/* 发出状态通知 */
		nm.notify(++MyApplication.launchCount, n);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Each start spawns its own thread, so starts that follow closely can run fetches at the
		// same time.
		new Thread(fetchTask).start();
		super.onStart(intent, startId);
	}
}
