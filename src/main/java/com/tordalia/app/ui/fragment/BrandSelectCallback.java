/*
 * Applies a picked brand to VehicleInfoFragment. It shows the brand's name, stores its id in
 * brandName, and resets the model, style and displacement values and inputs, so no choice made
 * under the previous brand survives.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.bean.BrandBean.Brand;
import com.tordalia.app.ui.dialog.BrandSelectListener;

class BrandSelectCallback implements BrandSelectListener {

	final VehicleInfoFragment fragment;

	BrandSelectCallback(VehicleInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBrandSelected(Brand brand) {
		fragment.brandInput.setText(brand.name);
		fragment.brandName = brand.id;
		fragment.modelInput.setText("");
		fragment.modelName = "";
		fragment.styleInput.setText("");
		fragment.modelId = "";
		// The cached model and style dialogs are dropped together with their values.
		fragment.modelDialog = null;
		fragment.styleDialog = null;
		fragment.displacement = "";
		fragment.displacementInput.setText("");
	}

}
