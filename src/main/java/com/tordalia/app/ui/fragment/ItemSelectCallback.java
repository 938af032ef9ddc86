/*
 * Applies a picked DisplacementItem to VehicleInfoFragment. It fills the style, displacement and
 * transmission inputs from the item and stores the item's id and transmission type.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.DisplacementItem;
import com.tordalia.app.ui.dialog.ModelSelectListener;

class ItemSelectCallback implements ModelSelectListener {

	final VehicleInfoFragment fragment;

	ItemSelectCallback(VehicleInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOptionSelected(DisplacementItem item) {
		fragment.styleInput.setText(item.name);
		fragment.modelId = item.id;
		fragment.displacement = "1";
		fragment.displacementInput.setText(item.displacement);
		// The shown text is derived from the item's transmission type through transmissionLabel,
		// and the raw type is then stored as well.
		fragment.transmissionInput.setText(fragment.transmissionLabel(item.transmissionType));
		fragment.transmissionType = item.transmissionType;
	}

}
