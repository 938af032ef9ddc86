/*
 * Opens the POI result map for one rescue point. It fills the extras from that point's detail
 * record: name, address, rescue phone, note, longitude and latitude. It also adds the rescue-point
 * label as the POI type.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.SosPositionBean;

class SosPoiClickListener implements View.OnClickListener {
	private final SosPositionBean bean;
	final SosPositionListActivity activity;
	
	SosPoiClickListener(SosPositionListActivity owner,SosPositionBean bean) {
		super();
		this.activity = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getBaseContext(),PoiSearchResultMapActivity.class);
		// Every rescue point is sent with the same fixed id "0".
		intent.putExtra("poi_id", "0");
		intent.putExtra("poi_name", bean.detail.deptName);
		intent.putExtra("poi_address", bean.detail.address);
		intent.putExtra("poi_tele", bean.detail.rescuePhone);
		intent.putExtra("poi_desc", bean.detail.deptNote);
		// getText returns a CharSequence, so this extra is stored as a CharSequence rather than a
		// String.
		intent.putExtra("poi_type", activity.getText(R.string.rescuepoint));
		intent.putExtra("longitudeString", bean.detail.longitude);
		intent.putExtra("latitudeString", bean.detail.latitude);
		activity.startActivity(intent);
	}
}
