/*
 * Binds a GrantedVehicle into a CarViewHolder2: a fixed marker icon, the user, plate, phone and
 * service text, the distance, phone styling and the picture.
 */
package com.tordalia.app.adapter;

import android.content.Context;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.GrantedVehicleListBean.GrantedVehicle;
import com.tordalia.app.util.StringUtils;

public class GrantedVehicleItemBinder extends VehicleRenderer {
	public GrantedVehicleItemBinder(Context context) {
		super(context);
	}

	@Override
	void bindHolder(int offset, Object dataItem, BaseViewHolder2 holder) {
		GrantedVehicle item = (GrantedVehicle) dataItem;
		CarViewHolder2 vholder = (CarViewHolder2) holder;

		vholder.markIcon.setImageResource(R.drawable.cxz_location_icon_overt_vehicles);
		vholder.userName.setText(item.curUser);
		vholder.plateNumber.setText(item.lpno);
		vholder.phone.setText(item.curUserPhone);
		vholder.serviceType.setText(item.serviceTypeDesc);
		// An empty distance shows as 0. Otherwise the string is parsed and truncated toward zero,
		// so "152.8" shows as 152; a non-numeric value throws NumberFormatException.
		if (StringUtils.isEmpty(item.distance)) {
			vholder.markText.setText(formatDistance(0));
		} else {
			double dbDistance = Double.parseDouble(item.distance);
			int distance = (int) dbDistance;
			vholder.markText.setText(formatDistance(distance));
		}

		applyPhoneStyle(vholder.phone);

		GrantedVehicleAdapter.loadImage(item.picture, vholder.picture);
	}
}
