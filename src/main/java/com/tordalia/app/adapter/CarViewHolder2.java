/*
 * Holds a vehicle row's picture, user, plate, phone and service views, which
 * GrantedVehicleItemBinder fills.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CarViewHolder2 extends BaseViewHolder2 {
	public ImageView picture;
	public TextView userName;
	public TextView plateNumber;
	public TextView phone;
	public TextView serviceType;
}
