/*
 * Shows one granted vehicle on a map. onCreate takes the vehicle cached under "show_car" and
 * closes at once if there is none. It shows a notice when a coordinate is below 0.1, then binds
 * plate and current user to the info bar. It draws a single marker on a RouteOverlay and centres
 * the map on it. Unlike the public variant, the history button stays visible with its own
 * listener, and the marker is keyed by objId. The touch blocker and the locate, history and centre
 * listeners all receive this activity.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.baidu.mapapi.GeoPoint;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.GrantedVehicleListBean;
import com.tordalia.app.map.MapMarker;
import com.tordalia.app.map.MyMapCoverLayout;
import com.tordalia.app.map.RouteOverlay;
import com.tordalia.app.ui.base.BaseMapActivity;

/**
 * 显示单个车辆
 */
public class SingleCarMapActivity extends BaseMapActivity {
	private MyMapCoverLayout coverLayout;
	private View navButton;
	private View historyButton;
	private TextView plateView;
	private TextView userView;
	private TextView timeView;

	// the only vehicle to show on map
	GrantedVehicleListBean.GrantedVehicle vehicle;
	protected RouteOverlay vehicleOverlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		vehicle = (GrantedVehicleListBean.GrantedVehicle) MyApplication.takeCachedObject("show_car");
		if (vehicle == null) {
			finish();
			return;
		}
		// A null vehicle has already closed the screen above. Coordinates
		// below 0.1 mean "no position", and finish() does not stop onCreate.
		if (vehicle != null && (vehicle.latitude < 0.1 || vehicle.longitude < 0.1)) {
			Toast.makeText(this, R.string.vehicle_position_none, Toast.LENGTH_SHORT).show();
			finish();
		}
		setContentView(R.layout.singlecarmap);
		coverLayout = findCoverLayout(R.id.mymapCoverLayout);
		setActionBarTitle(vehicle.lpno);
		navButton = findView(R.id.btn_navigation);
		historyButton = findView(R.id.btn_carhistory);
		plateView = (TextView) findView(R.id.txt_carlpno);
		// The second info line shows the current user.
		userView = (TextView) findView(R.id.txt_speed);
		timeView = (TextView) findView(R.id.txt_time);
		vehicleOverlay = new RouteOverlay(this);
		mapView.getOverlays().add(vehicleOverlay);
		View infoBar = findViewById(R.id.infoBar);
		infoBar.setOnTouchListener(new SingleCarMapTouchBlocker(this));
		navButton.setOnClickListener(new SingleCarLocateClickListener(this));
		// The history button stays visible on this screen.
		historyButton.setOnClickListener(new SingleCarHistoryClickListener(this));
		bindInfo();
		showVehicleOnMap();
	}

	protected void bindInfo() {
		plateView.setText(vehicle.lpno);
		userView.setText(vehicle.curUser);
		timeView.setVisibility(View.GONE);
		// The cover layout's position button gets a listener holding this activity.
		coverLayout.getPositionCarButton().setOnClickListener(new SingleCarCenterClickListener(this));
	}

	protected void showVehicleOnMap() {
		Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.cxz_common_map_car);
		// Clearing first keeps a single marker even if this method runs again.
		vehicleOverlay.clear();
		MapMarker marker = new MapMarker(icon, toGeoPoint(), 0, false);
		marker.setSubtitle(vehicle.lpno);
		marker.setExtra(vehicle.serviceTypeDesc);
		marker.setAnchor(0f);
		// The marker is keyed by objId.
		vehicleOverlay.addMarker(vehicle.objId, marker);
		mapController.setCenter(toGeoPoint());
		mapView.invalidate();
	}

	final GeoPoint toGeoPoint() {
		// Degrees are scaled to millionths for GeoPoint, and the cast truncates toward zero:
		// latitude 30.5 becomes 30500000 and longitude 120.25 becomes 120250000.
		int iLon = (int) (vehicle.longitude * 1E6);
		int iLat = (int) (vehicle.latitude * 1E6);
		return new GeoPoint(iLat, iLon);
	}
}
