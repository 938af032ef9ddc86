/*
 * Opens PoiSearchResultMapActivity for one POI, copying its id, name, address, phone, type,
 * description and coordinates into intent extras. A new listener is made on every bind, so it
 * holds the POI of the row's current position.
 */
package com.tordalia.app.adapter;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.info.PoiInfo;
import com.tordalia.app.ui.activity.PoiSearchResultMapActivity;

class PoiMapClickListener implements View.OnClickListener {
	private final PoiInfo poi;
	final PoiSearchAdapter adapter;

	PoiMapClickListener(final PoiSearchAdapter adapter, PoiInfo poi) {
		this.adapter = adapter;
		this.poi = poi;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, PoiSearchResultMapActivity.class);
		intent.putExtra("poi_id", poi.id);
		intent.putExtra("poi_name", poi.name);
		intent.putExtra("poi_address", poi.address);
		intent.putExtra("poi_tele", poi.tele);
		intent.putExtra("poi_type", poi.type);
		intent.putExtra("poi_desc", poi.desc);
		// The coordinates go under "longitudeString" and "latitudeString"; the map activity must
		// read the same keys.
		intent.putExtra("longitudeString", poi.longitude);
		intent.putExtra("latitudeString", poi.latitude);
		adapter.activity.startActivity(intent);
	}

}
