/*
 * Shows public vehicles on a Baidu map view as markers in one overlay. The map handler and tap
 * listeners set up in initMapConfig request vehicles for the visible area, and each reply replaces
 * all markers. A tapped marker can be shown in the info bar, and the navigation button starts
 * navigation to selectedCar. Coordinates move between degrees and the map's integer micro-degrees
 * by a factor of 1E6.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.Projection;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.bean.VehicleListBean.Vehicle;
import com.tordalia.app.map.MapMarker;
import com.tordalia.app.map.RouteOverlay;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseMapActivity;

public class CarForPublicMapActivity extends BaseMapActivity implements View.OnClickListener {
	/**
	 * Holds one marker per vehicle, keyed by vehicleId, and is cleared on every vehicle reply.
	 */
	protected RouteOverlay carOverlay;
	private View infoBar;
	Handler handler;
	/**
	 * The navigation button acts only while this is non-null.
	 */
	MapMarker selectedCar;
	private View navigationButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_carnet);
		initViews();
		findCoverLayout(R.id.myMapViewCoverLayout).hideCarButton();
		
		// The overlay has to be in the map's overlays before the tap listener and the first reply
		// use it.
		carOverlay = new RouteOverlay(this);
		mapView.getOverlays().add(carOverlay);
		initMapConfig();
		setupOverlayListener();
		
		infoBar=findViewById(R.id.infoBar);
		infoBar.setOnTouchListener(new CarForPublicMapTouchListener(this));
	}
	private void setupOverlayListener() {
		carOverlay.setTapListener(new CarForPublicMapEventListener(this));
	}
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	protected void moveToMyLocation(boolean requestFix) {
		// With requestFix true, it animates to the current fix, or shows a toast when there is
		// none yet. With false, it waits for the first fix and runs the animation then.
		if(requestFix) {
			if (locationOverlay.getMyLocation() == null) {
				Toast.makeText(CarForPublicMapActivity.this, R.string.get_myposition_false, Toast.LENGTH_SHORT).show();
			}else {
				mapController.animateTo(locationOverlay.getMyLocation(),new CarForPublicMapRefreshRunnable(this));
			}
		}else{
			locationOverlay.runOnFirstFix(new MapAnimateRunnable(this));
		}
	}
	public void openVehicleSearch(View view) {
		Intent nearbyTaxi = new Intent(this,VehicleSearchActivity.class);
		startActivity(nearbyTaxi);
	}
	
	protected void initMapConfig() {
		handler = new MapMessageHandler(this);
		// The same handler is stored on the map view, which can then post messages back to this
		// screen.
		mapView.handler = handler;
		mapView.setTapListener(new CarForPublicMapClickListener(this));
		mapController.setZoom(MyApplication.defaultZoom);
		moveToMyLocation(false);
	}

	protected void initViews() {
		setMenuButton();
		setActionBarTitleRes(R.string.menu_publiccar);
		setSecondaryButton(R.string.public_car_list, new MyLocationClickListener(this));
		navigationButton=findViewById(R.id.btn_navigation);
		navigationButton.setOnClickListener(this);
	}
	
	/**
	 * Centres on the marker and shows its subtitle, the plate, and its extra, the service
	 * description, as set in onSuccess.
	 */
	protected void showCarInfo(MapMarker car) {
		mapController.animateTo(car.getPoint());
		((TextView) findViewById(R.id.carLicense)).setText(car.getSubtitle());
		((TextView) findViewById(R.id.carDes)).setText(car.getExtra());
	}
	
	@Override
	public void onResultError(OFNetMessage netMessage) {
		Log.i("CarForPublicMapActivity", String.valueOf(netMessage));
		super.onResultError(netMessage);
	}
	@Override
	public void onFailure(OFNetMessage netMessage) {
		Log.i("CarForPublicMapActivity", String.valueOf(netMessage));
		super.onFailure(netMessage);
	}
	@Override
	public void onFinish(OFNetMessage netMessage) {
		super.onFinish(netMessage);
	}
	@Override
	public void onSuccess(OFNetMessage netMessage) {
		VehicleListBean vehicleListBean = (VehicleListBean) netMessage.responsebean;
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.cxz_common_map_car);
		carOverlay.clear();
		
		for (Vehicle vehicleBean : vehicleListBean.detail.vehicleList) {
			// Despite the names, lLat holds the longitude and lLong the latitude. GeoPoint
			// therefore gets latitude first, for example 31.23 becoming 31230000. The int cast
			// drops anything beyond six decimals.
			int lLat = (int) (vehicleBean.longitude * 1E6);
			int lLong = (int) (vehicleBean.latitude * 1E6);
			GeoPoint geoPoint = new GeoPoint(lLong, lLat);
			
			MapMarker mapMarker = new MapMarker(bitmap, geoPoint, 2, false);
			mapMarker.setTitle(vehicleBean.vehicleId);
			mapMarker.setSubtitle(vehicleBean.licensePlateNo);
			mapMarker.setExtra(vehicleBean.serviceTypeDesc);
			mapMarker.setAnchor(0f);
			carOverlay.addMarker(vehicleBean.vehicleId, mapMarker);
		}
		// Redraws the map once after all markers are added, not once per marker.
		mapView.invalidate();
		super.onSuccess(netMessage);
	}
	
	protected void requestVehicles() {
		cancelRequest("findVehicleList");
		// Sends bottom-left latitude and longitude, then top-right latitude and longitude, with
		// page 0.
		String[] bounds = getMapBounds();
		requestNet("findVehicleList", PackagePostData.findVehicleList(bounds[0], bounds[1], bounds[2], bounds[3], 0), VehicleListBean.class);
	}
	protected String[] getMapBounds() {
		Projection projection = mapView.getProjection();
		int left = mapView.getLeft();
		int bottom = mapView.getBottom();
		int right = mapView.getRight();
		int top = mapView.getTop();
		// The view's left-bottom and right-top pixels give the south-west and north-east corners.
		// Dividing by 1E6 turns, for example, 31230000 into 31.23.
		GeoPoint bottomLeft = projection.fromPixels(left, bottom);
		GeoPoint topRight = projection.fromPixels(right, top);
		return new String[] { bottomLeft.getLatitudeE6() / 1E6 + "", bottomLeft.getLongitudeE6() / 1E6 + "", topRight.getLatitudeE6() / 1E6 + "", topRight.getLongitudeE6() / 1E6 + "" };
	}
	@Override
	public void onClick(View view) {
		if(view.equals(navigationButton)){
			if(selectedCar!=null){
				// Passes the selected marker's position in degrees, latitude first.
				showBaiduNaviDialog(selectedCar.getPoint().getLatitudeE6() / 1E6,selectedCar.getPoint().getLongitudeE6() / 1E6);
			}
		}
	}
}
