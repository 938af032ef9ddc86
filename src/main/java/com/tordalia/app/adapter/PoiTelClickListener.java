/*
 * Handles a row's phone button. A single number is dialed directly. A comma-separated list fills
 * the adapter's shared choice list and opens a picker dialog, and PhoneChoiceListener dials the
 * chosen entry. The dialog and list live on the adapter, so each multi-number click replaces the
 * previous ones.
 */
package com.tordalia.app.adapter;

import android.view.View;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.info.PoiInfo;
import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickerDialog;
import com.tordalia.app.util.StringUtils;

class PoiTelClickListener implements View.OnClickListener {
	private final PoiInfo poi;
	final PoiSearchAdapter adapter;

	PoiTelClickListener(final PoiSearchAdapter adapter, PoiInfo poi) {
		this.adapter = adapter;
		this.poi = poi;
	}

	@Override
	public void onClick(View v) {
		// Split on commas without trimming, e.g. "111,222" gives two choices keyed "0" and "1".
		String[] phones = poi.tele.split(",");
		if (phones.length == 1) {
			StringUtils.dialNumber(adapter.activity, poi.tele);
		} else {
			// The list is shared across rows, so it is emptied before the new numbers are added.
			adapter.choices.clear();
			for (int i = 0; i < phones.length; ++i) {
				String phone = phones[i];
				KeyLabel item = new KeyLabel(String.valueOf(i), phone);
				adapter.choices.add(item);
			}
			adapter.choiceDialog = new KeyLabelPickerDialog(adapter.activity);
			adapter.choiceDialog.setTitle(R.string.renewal_selector_title);
			adapter.choiceDialog.setItems(adapter.choices);
			adapter.choiceDialog.setOnItemPickedListener(new PhoneChoiceListener(this));
			adapter.choiceDialog.show();
		}
	}
}
