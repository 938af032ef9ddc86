/*
 * Inverts the public toggle's checked state whenever the view this listener is set on is clicked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class ToggleCheckClickListener implements View.OnClickListener{

	ToggleCheckClickListener(CarFormeMapActivity activity) {
		this.activity=activity;
	}

	final CarFormeMapActivity activity;

	
	@Override
	public void onClick(View v) {
		activity.publicToggle.setChecked(!activity.publicToggle.isChecked());
	
	}

}
