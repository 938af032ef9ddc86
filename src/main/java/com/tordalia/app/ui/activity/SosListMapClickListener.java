/*
 * Opens the rescue-point map screen with several extras: the name, address and phone shown on the
 * list screen, the activity's coordinates, and the organisation-list JSON.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class SosListMapClickListener implements View.OnClickListener {
	final SosPositionListActivity activity;

	SosListMapClickListener(SosPositionListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SosListMapActivity.class);
		// Name, address and phone come from the visible text views, so they carry whatever the
		// screen shows at the moment of the click.
		intent.putExtra("sosname", activity.nameView.getText().toString());
		intent.putExtra("soslongitude", activity.longitude);
		intent.putExtra("soslatitude", activity.latitude);
		intent.putExtra("sosaddress", activity.addressView.getText().toString());
		intent.putExtra("sostele", activity.teleView.getText().toString());
		intent.putExtra("results", activity.orgListJson);
		activity.startActivity(intent);
	}
}
