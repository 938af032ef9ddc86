/*
 * When a brand row in the vehicle type list is tapped, records that brand as current and asks the
 * activity to load its products.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.info.BrandItem;

class BrandItemClickListener implements AdapterView.OnItemClickListener {

	final VehicleTypeListActivity	activity;

	BrandItemClickListener(VehicleTypeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BrandItem brandItem = activity.brandAdapter.getBrand(position);
		// Stored before the request so that later series taps can pass this brand id on to the
		// style list.
		activity.currentBrandId = brandItem.id;
		activity.requestProductInfo(brandItem.id);
	}

}
