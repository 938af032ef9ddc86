/*
 * Sends the public state as true together with the text typed in the public info field.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener{

	SearchClickListener(CarFormeMapActivity activity) {
		this.activity=activity;
	}

	final CarFormeMapActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.sendPublicState(true, activity.publicInfoEdit.getText().toString());
	}

}
