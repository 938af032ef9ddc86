/*
 * Shows one vehicle on a map. onCreate takes the vehicle cached under "show_car" and closes at
 * once if there is none. It shows a notice when either coordinate is below 0.1, then binds plate
 * and owner to the info bar. It draws a single marker on a RouteOverlay and centres the map on it.
 * The history button and time text are hidden, and the locate and centre buttons get listeners
 * that receive this activity.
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
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.map.MapMarker;
import com.tordalia.app.map.MyMapCoverLayout;
import com.tordalia.app.map.RouteOverlay;
import com.tordalia.app.ui.base.BaseMapActivity;

/**
 * 显示单个车辆
 */
public class SingleCarForPublicMapActivity extends BaseMapActivity {
	private MyMapCoverLayout coverLayout;
	private View navButton;
	private View historyButton;
	private TextView plateView;
	private TextView ownerView;
	private TextView timeView;
	// the only vehicle to show on map
	VehicleListBean.Vehicle vehicle;
	protected RouteOverlay vehicleOverlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		vehicle = (VehicleListBean.Vehicle) MyApplication.takeCachedObject("show_car");
		if (vehicle == null) {
			finish();
			return;
		}
		// Either coordinate below 0.1 counts as no position. finish() only schedules the close, so
		// the rest of onCreate still runs and the marker is drawn.
		if (vehicle.latitude < 0.1 || vehicle.longitude < 0.1) {
			Toast.makeText(this, R.string.vehicle_position_none, Toast.LENGTH_SHORT).show();
			finish();
		}
		setContentView(R.layout.singlecarmap);
		coverLayout = findCoverLayout(R.id.mymapCoverLayout);
		setActionBarTitle(vehicle.licensePlateNo);
		navButton = findView(R.id.btn_navigation);
		historyButton = findView(R.id.btn_carhistory);
		// This screen offers no history button.
		historyButton.setVisibility(View.GONE);
		plateView = (TextView) findView(R.id.txt_carlpno);
		// The second info line shows the owner's name.
		ownerView = (TextView) findView(R.id.txt_speed);
		timeView = (TextView) findView(R.id.txt_time);
		vehicleOverlay = new RouteOverlay(this);
		mapView.getOverlays().add(vehicleOverlay);
		navButton.setOnClickListener(new SingleCarPublicLocateClickListener(this));
		View infoBar = findViewById(R.id.infoBar);
		// Touches on the info bar go to a listener holding this activity.
		infoBar.setOnTouchListener(new SingleCarPublicMapTouchBlocker(this));
		bindInfo();
		showVehicleOnMap();
	}

	protected void bindInfo() {
		plateView.setText(vehicle.licensePlateNo);
		ownerView.setText(vehicle.ownerName);
		timeView.setVisibility(View.GONE);
		coverLayout.getPositionCarButton().setOnClickListener(new SingleCarPublicCenterClickListener(this));
	}

	protected void showVehicleOnMap() {
		Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.cxz_common_map_car);
		// Clearing first keeps a single marker even if this method runs again.
		vehicleOverlay.clear();
		MapMarker marker = new MapMarker(icon, toGeoPoint(), 0, false);
		marker.setSubtitle(vehicle.licensePlateNo);
		marker.setExtra(vehicle.serviceTypeDesc);
		marker.setAnchor(0f);
		// The marker is keyed by vehicleId.
		vehicleOverlay.addMarker(vehicle.vehicleId, marker);
		mapController.setCenter(toGeoPoint());
		mapView.invalidate();
	}

	final GeoPoint toGeoPoint() {
		// Degrees are scaled to millionths for GeoPoint, and the cast truncates toward zero: 22.75
		// becomes 22750000.
		int iLon = (int) (vehicle.longitude * 1E6);
		int iLat = (int) (vehicle.latitude * 1E6);
		return new GeoPoint(iLat, iLon);
	}
}
