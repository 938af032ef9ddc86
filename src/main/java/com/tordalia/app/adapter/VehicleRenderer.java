/*
 * Binds one vehicle into a list row: owner, plate, phone, service type, brand logo, and a distance
 * shown in the mark text. The phone text becomes a tappable link in the link colour only when it
 * is all digits.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.VehicleListBean.Vehicle;

public class VehicleRenderer extends BaseViewHolder{
	Context context;
	private View.OnClickListener phoneClickListener;
	private int linkColor;
	private int blackColor;
	
	public VehicleRenderer(Context context) {
		this.context = context;
		linkColor = context.getResources().getColor(R.color.text_link);
		blackColor = context.getResources().getColor(R.color.black);
		phoneClickListener = new DialClickListener(this);
	}
	
	/**
	 * Under 1000 metres it shows whole metres, so 850 gives "850m". Up to 99999 it divides by 1000
	 * and uses the decimal format, so 2500 formats 2.5. From 100000 on it uses the integer format.
	 */
	protected static String formatDistance(int distance) {
		if (distance < 1000) {
			return distance + "m";
		} else if (distance < 100000) {
			return VehicleListAdapter.distanceFormat.format(distance * 1.0 / 1000) + "km";
		} else {
			return VehicleListAdapter.integerFormat.format(distance * 1.0 / 1000) + "km";
		}
	}

	@Override
	BaseViewHolder2 createHolder(View view) {
		CarViewHolder2 viewHolder = new CarViewHolder2();
		viewHolder.userName = (TextView) findView(view, R.id.owner_content);
		viewHolder.picture = (ImageView) findView(view, R.id.img_brand);
		viewHolder.phone = (TextView) findView(view, R.id.phone_content);
		viewHolder.serviceType = (TextView) findView(view, R.id.desc);
		viewHolder.plateNumber = (TextView) findView(view, R.id.lpno_content);
		
		return viewHolder;
	}
	@Override
	void bindHolder(int position, Object object, BaseViewHolder2 holderBase) {
		Vehicle vehicle = (Vehicle) object;
		CarViewHolder2 holder = (CarViewHolder2) holderBase;
		holder.markIcon.setImageResource(R.drawable.cxz_location_icon_overt_vehicles);
		holder.userName.setText(vehicle.ownerName);
		holder.plateNumber.setText(vehicle.licensePlateNo);
		holder.phone.setText(vehicle.mobilePhone);
		holder.serviceType.setText(vehicle.serviceTypeDesc);
		// The cast drops any fractional metres before formatting.
		holder.markText.setText(formatDistance((int) vehicle.distance));
		this.applyPhoneStyle(holder.phone);
		
		VehicleListAdapter.loadImage(vehicle.logoPath,
				holder.picture);
	}
	
	protected void applyPhoneStyle(TextView view){
		// Matches only when the whole text is one or more digits. Any other character, or an empty
		// text, turns the view back to black and removes the listener. Recycled rows need that
		// reset, since an earlier bind may have set both.
		if(view.getText().toString().matches("\\d+")){
			view.setTextColor(linkColor);
			view.setOnClickListener(phoneClickListener);
		}
		else{
			view.setTextColor(blackColor);
			view.setOnClickListener(null);
		}
	}
}
