/*
 * The listener is called without a null check, so CityDialog must set it before the list can be
 * clicked.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the picked city to the dialog's listener and closes the dialog.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
	final CityDialog dialog;

	CityItemClickListener(CityDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dialog.listener.onCitySelected(dialog.adapter.getCity(position));
		dialog.dismiss();
	}
}
