/*
 * Click handler that returns the chosen location to the caller. It puts lat, lng and address into
 * a Bundle under the "bundle" extra, sets RESULT_OK and finishes.
 */
package com.tordalia.client.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class LocationSendClickListener implements View.OnClickListener {
	final ChatLocationShareActivity activity;

	LocationSendClickListener(ChatLocationShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any coordinate below 0.1 counts as no location yet, so negative latitudes or longitudes
		// are rejected as well.
		if (activity.latitude < 0.1 || activity.longitude < 0.1) {
			Toast.makeText(activity, R.string.nolocation, Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putDouble("lat", activity.latitude);
			bundle.putDouble("lng", activity.longitude);
			bundle.putString("address", activity.address);
			intent.putExtra("bundle", bundle);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
