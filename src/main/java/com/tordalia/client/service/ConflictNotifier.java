/*
 * Runs on the service's main handler after a login conflict. It logs the conflict, shows a long
 * toast, opens the login screen and stops the service, all through the handler's service field.
 */
package com.tordalia.client.service;

import android.content.Intent;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.activity.LoginActivity;

class ConflictNotifier implements Runnable {
	final ConnectionEventHandler handler;

	ConflictNotifier(ConnectionEventHandler connectionEventHandler) {
		handler = connectionEventHandler;
	}

	@Override
	public void run() {
		handler.service.logInfo("Smackable disconnected on error: conflict");
		Toast.makeText(handler.service, R.string.xmpp_conflict, Toast.LENGTH_LONG).show();
		Intent intent = new Intent(handler.service, LoginActivity.class);
		// NEW_TASK is required because the activity is started from a service context rather than
		// from an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		handler.service.startActivity(intent);
		handler.service.stopSelf();
	}
}
