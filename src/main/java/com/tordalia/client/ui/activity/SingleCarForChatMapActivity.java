/*
 * Shows one vehicle, taken from the cached "show_car" object, on the chat POI map. When the map
 * loads, the camera moves to the vehicle, a rotated car marker is added and a route is drawn. The
 * popup and card lookup come from the base class, while the base class's error logging is replaced
 * here by empty handlers.
 */
package com.tordalia.client.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.net.OFNetMessage;

/**
 * 显示车辆位置
 * 
 */
public class SingleCarForChatMapActivity extends BaseChatPoiMapActivity {
	
	VehicleListBean.Vehicle vehicle;
	private View naviButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		vehicle = (VehicleListBean.Vehicle) MyApplication.takeCachedObject("show_car");
		if (vehicle == null) {
			// super.onCreate is still called before finishing, since Android requires it in every
			// onCreate.
			super.onCreate(savedInstanceState);
			finish();
			return;
		}
		// 判断车辆坐标有效性
		if (vehicle.latitude < 0.1 || vehicle.longitude < 0.1) {
			Toast.makeText(this, R.string.vehicle_position_none, Toast.LENGTH_SHORT).show();
			finish();
		}
		
		super.onCreate(savedInstanceState);
		// The base setContentView runs initMap and the two setup hooks, so vehicle is already set
		// when they run.
		setContentView(R.layout.chat_single_car);
	}
	
	@Override
	protected void initMap() {
		super.initMap();
		setFollowLocation(false);
	}
	
	@Override
	public void onMapLoaded() {
		// The camera is moved before the marker and route are added.
		moveToLocation(vehicle.latitude, vehicle.longitude);
		addCarMarker();
	};
	
	private void addCarMarker() {
		// The marker carries the vehicle as its data, which the base popup needs. It is turned to
		// the vehicle's heading and stored under vehicleId.
		OverlayItem overlayItem = OverlayItem.create(BitmapFactory.decodeResource(getResources(), R.drawable.cxz_common_map_car), vehicle.latitude, vehicle.longitude);
		overlayItem.setData(vehicle);
		overlayItem.setRotation(vehicle.direction);
		poiMapController.putItem(vehicle.vehicleId, overlayItem);
		
		drawRoute(poiMapController);
	}
	
	@Override
	protected void setupMapViews() {
		setBackButton();
		setActionBarTitle(vehicle.licensePlateNo);
		
		naviButton = findView(R.id.btn_navi);
		naviButton.setOnClickListener(new SingleCarLocateClickListener(this));
	}
	
	@Override
	protected void setupMapListeners() {
		getAMap().setOnInfoWindowClickListener(new VehicleInfoWindowClickListener(this));
	}

	/**
	 * Errors and failures are dropped without the logging or superclass handling done in the base
	 * class.
	 */
	@Override
	public void onResultError(OFNetMessage ofNetMessage) {
	}
	
	@Override
	public void onFailure(OFNetMessage ofNetMessage) {
	}
	
}
