/*
 * Forwards a tap on the save control to the add-business-history activity's save method, passing
 * along the tapped view.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

	final AddBusinessHisActivity	activity;

	SaveClickListener(AddBusinessHisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.save(v);
	}
}
