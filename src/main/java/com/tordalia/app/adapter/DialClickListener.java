/*
 * Opens the phone dialer with the clicked view's text as the number, so the user still confirms
 * the call. The clicked view must be a TextView, or the cast throws.
 */
package com.tordalia.app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.tordalia.app.ui.activity.CarIngrantedListActivity;

class DialClickListener implements View.OnClickListener {
	final VehicleRenderer renderer;

	DialClickListener(VehicleRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void onClick(View v) {
		TextView tv = (TextView) v;
		String num = tv.getText().toString();
		
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + num));
		// Marks the list screen for refresh before the dialer is started.
		if (renderer.context instanceof CarIngrantedListActivity) {
			((CarIngrantedListActivity) renderer.context).setNeedRefresh(true);
		}
		renderer.context.startActivity(intent);
	}
}
