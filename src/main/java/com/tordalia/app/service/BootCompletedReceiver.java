/*
 * On any broadcast it receives, casts the application context to MyApplication and starts its
 * message polling.
 */
package com.tordalia.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordalia.app.MyApplication;

/**
 * 开机启动服务
 */
public class BootCompletedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		MyApplication app = (MyApplication) context.getApplicationContext();
		app.startMessagePolling();
	}
}
