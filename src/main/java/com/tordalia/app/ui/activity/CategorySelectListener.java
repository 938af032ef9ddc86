/*
 * Applies a picked category on the add-business-history screen. The item's label is stored as the
 * history type, and its key is written into the category field.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickedListener;

class CategorySelectListener implements KeyLabelPickedListener {

	final AddBusinessHisActivity	activity;

	CategorySelectListener(AddBusinessHisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPicked(KeyLabel item) {
		activity.hisType = item.label;
		activity.categoryEdit.setText(item.key);
	}
}
