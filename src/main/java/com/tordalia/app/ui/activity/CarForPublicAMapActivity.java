/*
 * Shows public vehicles in the visible part of an AMap view. requestVehicles sends the corners of
 * the visible region, and the reply replaces every marker with one car icon per vehicle, keyed by
 * vehicleId. The camera and info-window listeners and the title-bar list button are attached in
 * the setup hooks the base map activity calls.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.model.LatLngBounds;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.bean.VehicleListBean.Vehicle;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.client.ui.activity.BaseChatPoiMapActivity;

/**
 * 附近车辆的地图
 *
 */
public class CarForPublicAMapActivity extends BaseChatPoiMapActivity {
	
	/**
	 * Follows the user's location, and hides the position-car button that is not used on this map,
	 * with the old map's cover and its buttons, which this map doesn't use.
	 */
	@Override
	protected void initMap() {
		super.initMap();
		setFollowLocation(true);
		findView(R.id.btn_positioncar).setVisibility(View.GONE);
		findView(R.id.myMapViewCoverLayout).setVisibility(View.GONE);
	}
	
	@Override
	protected void setupMapViews() {
		setBackButton();
		setActionBarTitleRes(R.string.menu_publiccar);
		setRightTextButton(R.string.public_car_list, new CarForPublicMapBackClickListener(this));
	}
	
	@Override
	protected void setupMapListeners() {
		getAMap().setOnCameraChangeListener(new CameraChangeFinishListener(this));
		getAMap().setOnInfoWindowClickListener(new CarInfoWindowClickListener(this));
	}
	
	protected void requestVehicles() {
		// Cancels any earlier search still in flight, so after moving the camera only the reply
		// for the latest region redraws the markers.
		cancelRequest("findVehicleList");
		LatLngBounds latLngBounds = getAMap().getProjection().getVisibleRegion().latLngBounds;
		// Sends the south-west latitude and longitude, then the north-east latitude and longitude,
		// as decimal strings, with page 0.
		requestNet("findVehicleList",
				PackagePostData.findVehicleList(latLngBounds.southwest.latitude + "", latLngBounds.southwest.longitude + "",
						latLngBounds.northeast.latitude + "", latLngBounds.northeast.longitude + "", 0), VehicleListBean.class);
	}
	
	@Override
	public void onSuccess(OFNetMessage netMessage) {
		super.onSuccess(netMessage);
		final String threadName = netMessage.threadName;
		if ("findVehicleList".equals(threadName)) {
			VehicleListBean vehicleListBean = (VehicleListBean) netMessage.responsebean;
			// Old markers are cleared first, so vehicles that left the region disappear.
			clearMarkers(poiMapController);
			
			for (Vehicle vehicleBean : vehicleListBean.detail.vehicleList) {
				int res = R.drawable.cxz_common_map_car;
				Bitmap bitmap;
				bitmap = BitmapFactory.decodeResource(getResources(), res);
				
				OverlayItem overlayItem = OverlayItem.create(bitmap, vehicleBean.latitude, vehicleBean.longitude);
				overlayItem.setData(vehicleBean);
				// Each marker holds its Vehicle as data, so a tap on the info window can get at
				// it.
				poiMapController.putItem(vehicleBean.vehicleId, overlayItem);
			}
			// Redraws the controller's items after all markers have been put.
			drawRoute(poiMapController);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_carnet);
	}
	
	public void openVehicleSearch(View view) {
		startActivity(new Intent(this, VehicleSearchActivity.class));
	}
}
