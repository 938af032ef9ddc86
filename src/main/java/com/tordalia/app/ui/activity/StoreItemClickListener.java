/*
 * Opens the order screen for a tapped store in the brand store list. The store goes under "info"
 * and the list's product id under "productId".
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class StoreItemClickListener implements AdapterView.OnItemClickListener {

	final BrandStoreListActivity	activity;

	StoreItemClickListener(BrandStoreListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent =new Intent(activity, OrderCarDriveActivity.class);
		// The store is looked up in the adapter by the tapped position, so the position must match
		// the adapter's order.
		intent.putExtra("info", activity.storeAdapter.getStore(position));
		intent.putExtra("productId", activity.productId);
		activity.startActivity(intent);
	}
}
