/*
 * Click handler for the picker dialog's list: it passes the tapped record to the optional
 * listener, then closes the dialog.
 */
package com.tordalia.app.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.ui.view.common.Record;

class CityDialogItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final BrandSectionHolder dialog;

	CityDialogItemClickListener(BrandSectionHolder brandsectionholder) {
		dialog = brandsectionholder;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Record record = dialog.adapter.getBrand(i);
		if (dialog.selectListener != null) {
			dialog.selectListener.onPicked(record);
		}
		// The dialog closes even when no listener is set.
		dialog.dismiss();
	}

}
