/*
 * Click handler that treats a view click like the Back key by calling onBackPressed on the
 * activity.
 */
package com.tordalia.app.ui.base;

import android.view.View;

class ActivityBackListener implements View.OnClickListener {
	final BaseActivtiy activity;

	ActivityBackListener(BaseActivtiy baseActivity) {
		activity = baseActivity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
