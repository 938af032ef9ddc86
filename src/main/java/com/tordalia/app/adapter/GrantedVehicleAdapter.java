/*
 * Lists GrantedVehicle items in public_car_list_item rows; unlike the fault binder, this binder
 * gets no adapter reference.
 */
package com.tordalia.app.adapter;

import android.content.Context;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.GrantedVehicleListBean.GrantedVehicle;

import java.text.DecimalFormat;

public class GrantedVehicleAdapter extends BaseMarkAdapter<GrantedVehicle> {
	/**
	 * The "#" pattern prints whole numbers with no fraction digits and no grouping.
	 */
	protected static final DecimalFormat distanceFormat2 = new DecimalFormat("#");

	public GrantedVehicleAdapter(Context context, int source) {
		super(context, source, R.layout.public_car_list_item);
	}

	@Override
	BaseViewHolder createHolderFactory(Context context) {
		return new GrantedVehicleItemBinder(context);
	}
}
