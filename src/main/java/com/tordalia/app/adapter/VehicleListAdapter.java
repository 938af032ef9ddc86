/*
 * Mark-list adapter for nearby vehicles; each row is inflated from the public car list layout and
 * bound by a VehicleRenderer.
 */
package com.tordalia.app.adapter;

import android.content.Context;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.VehicleListBean.Vehicle;

public class VehicleListAdapter extends
		BaseMarkAdapter<Vehicle> {

	public VehicleListAdapter(Context context, int textWidth) {
		super(context, textWidth, R.layout.public_car_list_item);
	}

	@Override
	BaseViewHolder createHolderFactory(Context context) {
		return new VehicleRenderer(context);
	}
}
