/*
 * Applies a picked product as the vehicle model. It shows the product's name, stores its id in
 * modelName, clears the chosen style and both cached dialogs, and copies the product's
 * displacement into the displacement field while blanking the displacement input.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.ProductInfo;
import com.tordalia.app.ui.dialog.ProductSelectListener;

class VehicleSelectCallback implements ProductSelectListener {

	final VehicleInfoFragment fragment;

	VehicleSelectCallback(VehicleInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProductSelected(ProductInfo product) {

		fragment.modelInput.setText(product.productName);
		fragment.modelName = product.productId;
		fragment.styleInput.setText("");
		fragment.modelId = "";
		fragment.modelDialog = null;
		fragment.styleDialog = null;
		fragment.displacement = product.displacement;
		fragment.displacementInput.setText("");
	}
}
