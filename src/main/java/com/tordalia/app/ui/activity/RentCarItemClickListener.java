/*
 * Opens the rent-car detail screen for the tapped row, passing that row's series name as "title"
 * and its recUid as extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RentCarItemClickListener implements AdapterView.OnItemClickListener {
	final RentCarActivity activity;

	RentCarItemClickListener(RentCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the adapter's item list directly, so it must match the order in
		// which the adapter shows rows.
		RentCarItemData item = activity.adapter.getRentCarItem(position);
		Intent intent = new Intent(activity, RentCarDetailActivity.class);
		intent.putExtra("title", item.seriesName);
		intent.putExtra("recUid", item.recUid);
		activity.startActivity(intent);
	}
}
