/*
 * Click handler that treats a view click like the Back key by calling onBackPressed on the map
 * activity.
 */
package com.tordalia.app.ui.base;

import android.view.View;

class BaseMapBackListener implements View.OnClickListener {
	final BaseMapActivity activity;

	BaseMapBackListener(BaseMapActivity mapActivity) {
		activity = mapActivity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
