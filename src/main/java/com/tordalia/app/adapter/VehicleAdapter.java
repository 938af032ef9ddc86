/*
 * Lists Vehicle items in carmanager_item rows, each showing a title, the plate and a bound or
 * unbound state. The list starts as null: getCount reads that as empty, addVehicle creates the
 * list on first use, and setVehicles swaps in the caller's list itself. New vehicles go to the
 * top.
 */
package com.tordalia.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.VehicleBean.Vehicle;

import java.util.ArrayList;

public class VehicleAdapter extends BaseAdapter {
	public static String carInfoKey = "carInfo";
	public static String carAdapterKey = "carAdapter";
	private Activity activity;
	LayoutInflater inflater;

	private ArrayList<Vehicle> vehicles;

	public VehicleAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	public Vehicle getVehicle(int it) {
		return this.vehicles.get(it);
	}

	public void addVehicle(Vehicle vehicle) {
		if (vehicles == null)
			vehicles = new ArrayList<Vehicle>();
		this.vehicles.add(0, vehicle);
	}

	public void setVehicles(ArrayList<Vehicle> vehicles) {
		this.vehicles = vehicles;
	}

	public void removeVehicle(Vehicle vehicle) {
		// Removal goes by equals; a null list or a vehicle that is not in the list leaves
		// everything unchanged.
		if (this.vehicles != null)
			this.vehicles.remove(vehicle);
	}

	@Override
	public int getCount() {
		return vehicles == null ? 0 : vehicles.size();
	}

	@Override
	public Object getItem(int position) {
		return getVehicle(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when addVehicle inserts at the top.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehicleViewHolder holder;
		if (convertView == null) {
			holder = new VehicleViewHolder(this);
			convertView = this.inflater.inflate(R.layout.carmanager_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.stateView = (TextView) convertView.findViewById(R.id.state);
			convertView.setTag(holder);
		} else {
			holder = (VehicleViewHolder) convertView.getTag();
		}
		holder.titleView.setText(vehicles.get(position).getLpnoName());
		holder.nameView.setText(vehicles.get(position).lpno);
		// An isbind of "0" shows the noBind string; any other value shows hasBind.
		holder.stateView.setText(vehicles.get(position).isbind.equals("0") ? activity.getResources().getString(R.string.noBind) : activity.getResources().getString(R.string.hasBind));
		return convertView;
	}

}
