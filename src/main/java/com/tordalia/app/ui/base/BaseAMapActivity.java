/*
 * Base activity for AMap screens: it takes the map from the mapFragment, acts as the map's
 * location source and draws OverlayLayer data as markers and red polylines. Once the map calls
 * activate, location updates are requested and each fix is forwarded to the map's listener, stored
 * as currentLatLng and, while followLocation is set, used once to center the camera. Camera moves
 * and bounds fits are posted 200 ms later on the decor view as task objects, while updateCamera
 * either animates or jumps depending on animateCamera. Updates stop in onPause and onDestroy
 * through deactivate.
 */
package com.tordalia.app.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.CancelableCallback;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.map.a.OverlayLayer;
import com.tordalia.app.map.a.RoutePoint;
import com.tordalia.oxygen.widget.ConfirmDialog;

public class BaseAMapActivity extends BaseActivtiy implements AMapLocationListener, OnMapLoadedListener, LocationSource {

	private LocationSource.OnLocationChangedListener locationListener;
	LatLng currentLatLng;
	LocationManagerProxy locationManager;
	private AMap aMap;
	private boolean followLocation;
	private boolean animateCamera;
	private Marker startMarker;
	private Marker endMarker;
	private Polyline routeLine;

	/**
	 * Measures with UNSPECIFIED specs so the view takes its own preferred size, lays it out at the
	 * origin and returns its drawing cache; an inflated view that is never attached has no size
	 * until this is done.
	 */
	private static Bitmap viewToBitmap(View v) {
		int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		v.measure(width, height);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.buildDrawingCache();
		return v.getDrawingCache();
	}

	/**
	 * Inflates the amap_marker layout, fills in its title and icon, and renders it to a bitmap
	 * used for the start and end markers of drawRoute and drawPath.
	 */
	private Bitmap createMarkerBitmap(String markerName, int defaultIconId) {
		View view = getLayoutInflater().inflate(R.layout.amap_marker, null);
		TextView textView = (TextView) view.findViewById(R.id.title);
		ImageView image = (ImageView) view.findViewById(R.id.icon);
		textView.setText(markerName);
		image.setImageResource(defaultIconId);
		return viewToBitmap(view);
	}

	/**
	 * Builds an intent URI asking Baidu Map for a driving route from the first coordinate pair to
	 * the second; either the parse or the launch can throw, which sends control to the catch
	 * below.
	 */
	void openBaiduNavigation(double latitude, double longitude, final double instLatitude, final double instLongitude) {
		try {
			Intent intent = Intent.getIntent("intent://map/direction?" + "origin=latlng:" + latitude + "," + longitude
					+ "|name:我的位置&" + "destination=latlng:" + instLatitude + "," + instLongitude + "|name:车的位置&"
					+ "&mode=driving#Intent;" + "scheme=bdapp;package=com.baidu.BaiduMap;end");

			startActivity(intent);
		} catch (Exception e) {
			// Baidu Map is not installed: point the user to its download page
			Toast toast = Toast.makeText(BaseAMapActivity.this, R.string.install_baiduapk, Toast.LENGTH_LONG);
			toast.show();
			Intent intent1 = new Intent();
			intent1.setAction("android.intent.action.VIEW");
			Uri uri = Uri.parse("http://as.baidu.com/a/item?docid=2947238&f=web_alad_6");
			intent1.setData(uri);
			startActivity(intent1);
			e.printStackTrace();
		}

	}

	/**
	 * Works because drawRoute and addRouteMarkers title each marker with its item's key in the
	 * layer; the start and end markers carry the titles start and end instead.
	 */
	public OverlayItem findMarkerInfo(OverlayLayer layer, Marker marker) {
		return layer.getItem(marker.getTitle());
	}

	/**
	 * The map is fetched once and kept, and this class becomes its location source, so the map
	 * drives activate and deactivate.
	 */
	protected void initMap() {
		if (aMap == null) {
			aMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMap();
		}
		locationManager = LocationManagerProxy.getInstance(this);
		aMap.setLocationSource(this);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setOnMapLoadedListener(this);
	}

	protected void moveToLocation(double latitude, double longitude) {
		moveToLocationCallback(latitude, longitude, null);
	}

	protected void moveToLocationWithZoom(double latitude, double longitude, float defaultZoom) {
		moveToLocationWithZoomCallback(latitude, longitude, defaultZoom, null);
	}

	/**
	 * Uses the given zoom, while moveToLocationCallback keeps the current one; both reset tilt to
	 * 0 and post the move 200 ms later instead of moving now.
	 */
	protected void moveToLocationWithZoomCallback(double latitude, double longitude, float defaultZoom, CancelableCallback callback) {
		CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(defaultZoom).tilt(0).build();
		getWindow().getDecorView().postDelayed(new AMapCameraMoveTask(this, cameraPosition, callback), 200);
	}

	protected void moveToLocationCallback(double latitude, double longitude, CancelableCallback callback) {
		float curZoom = aMap.getCameraPosition().zoom;
		CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(curZoom).tilt(0).build();
		getWindow().getDecorView().postDelayed(new AMapCameraMoveTask(this, cameraPosition, callback), 200);
	}

	protected void updateCamera(CameraUpdate cameraUpdate, CancelableCallback callback) {
		if (animateCamera) {
			// Animates over 1000 ms with the callback; the plain move calls onFinish right after moving.
			aMap.animateCamera(cameraUpdate, 1000, callback);
		} else {
			aMap.moveCamera(cameraUpdate);
			if (callback != null) {
				callback.onFinish();
			}
		}
	}

	/**
	 * Puts every item position and every route point into one bounds builder; the hit flag keeps
	 * an empty layer from posting a bounds task, leaving the camera where it is.
	 */
	public void fitBounds(OverlayLayer layerItem) {
		LatLngBounds.Builder builder = LatLngBounds.builder();
		boolean hit = false;
		if (!layerItem.getItems().isEmpty()) {
			for (OverlayItem item : layerItem.getItems().values()) {
				builder.include(new LatLng(item.getLatitude(), item.getLongitude()));
				hit = true;
			}
		}
		for (RoutePoint point : layerItem.getListeners()) {
			builder.include(new LatLng(point.getLatitude(), point.getLongitude()));
			hit = true;
		}
		if (hit)
			getWindow().getDecorView().postDelayed(new AMapActivityBoundsTask(this, builder), 200);
	}

	/**
	 * Arms a one-shot recentering: the next fix moves the camera to it at the default zoom and
	 * clears the flag again.
	 */
	public void setFollowLocation(boolean followLocation) {
		this.followLocation = followLocation;
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
		}
		// Requests updates from the provider named lbs at most every 5000 ms and after 10 m of
		// movement; this is the only place in the class that requests updates, so after deactivate
		// they restart only when the map calls activate again.
		locationManager.requestLocationUpdates("lbs", 5000, 10, this);
	}

	public void confirmBaiduNavigation(final double latitude, final double longitude) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle(R.string.remind);
		dialog.setMessage(R.string.is_use_baidunagi);
		dialog.setConfirmListener(new AMapActivityRouteListener(this, latitude, longitude));
		dialog.show();
	}

	/**
	 * Adds one marker per item, titled with its key, and stores the Marker in the item tag so
	 * clearMarkers and removeMarkerInfos can remove it later.
	 */
	protected void drawRoute(OverlayLayer layer) {
		for (String key : layer.getItems().keySet()) {
			OverlayItem item = layer.getItems().get(key);
			LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
			Bitmap.Config config = item.getRotatedBitmap().getConfig();
			if (config == null) config = Bitmap.Config.ARGB_8888;
			Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title(key).icon(
					BitmapDescriptorFactory.fromBitmap(item.getRotatedBitmap().copy(config, item.getRotatedBitmap().isMutable()))));
			item.setTag(marker);
		}
		if (!layer.getListeners().isEmpty()) {
			PolylineOptions polylineOptions = new PolylineOptions();
			polylineOptions.color(Color.RED);
			LatLng preLatLng = null;
			// skip points closer than 5 m to the previous one
			for (RoutePoint point : layer.getListeners()) {
				LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
				// preLatLng advances on every point, kept or not, so each point is compared with
				// the one just before it: with A, then B 3 m on, then C 4 m past B, both B and C
				// are dropped even though C is 7 m from A.
				if (preLatLng == null || AMapUtils.calculateLineDistance(preLatLng, latLng) > 5) {
					polylineOptions.add(latLng);
				}
				preLatLng = latLng;
			}
			routeLine = aMap.addPolyline(polylineOptions);
			// Start and end come from the full point list, not the thinned polyline, so they stay
			// exact even when nearby points were dropped.
			RoutePoint startPoint = layer.getListeners().get(0);
			RoutePoint endPoint = layer.getListeners().get(layer.getListeners().size() - 1);
			// An earlier start or end marker is removed before its replacement is added, keeping
			// at most one of each; the start marker is drawn only when the layer is not showing
			// and the end marker only when it is not editable.
			if (!layer.isShowing()) {
				if (startMarker != null) startMarker.remove();
				startMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()))
						.title("start").icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(layer.getName(), layer.getFirstIconRes()))));
			}
			if (!layer.isEditable()) {
				if (endMarker != null) endMarker.remove();
				endMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()))
						.title("end")
						.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(layer.getDescription(), layer.getEndIconRes()))));
			}
		}
	}

	public void setAnimateCamera(boolean animateCamera) {
		this.animateCamera = animateCamera;
	}

	/**
	 * Adds the same item markers as drawRoute, titled by key and kept in each item tag, without
	 * drawing any route line.
	 */
	protected void addRouteMarkers(OverlayLayer layer) {
		for (String key : layer.getItems().keySet()) {
			OverlayItem item = layer.getItems().get(key);
			LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
			Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).title(key).icon(
					BitmapDescriptorFactory.fromBitmap(item.getRotatedBitmap().copy(item.getRotatedBitmap().getConfig(),
							item.getRotatedBitmap().isMutable()))));
			item.setTag(marker);
		}
	}

	/**
	 * Like the route part of drawRoute, except that every point goes into the polyline with no 5 m
	 * filter; the start and end markers follow the same rules.
	 */
	protected void drawPath(OverlayLayer layer) {
		if (!layer.getListeners().isEmpty()) {
			PolylineOptions polylineOptions = new PolylineOptions();
			polylineOptions.color(Color.RED);
			for (RoutePoint point : layer.getListeners()) {
				LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
				polylineOptions.add(latLng);
			}
			Log.i(className, "printPath : " + layer.getListeners().size());
			routeLine = aMap.addPolyline(polylineOptions);
			RoutePoint startPoint = layer.getListeners().get(0);
			RoutePoint endPoint = layer.getListeners().get(layer.getListeners().size() - 1);
			if (!layer.isShowing()) {
				if (startMarker != null) startMarker.remove();
				startMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()))
						.title("start").icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(layer.getName(), layer.getFirstIconRes()))));
			}
			if (!layer.isEditable()) {
				if (endMarker != null) endMarker.remove();
				endMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()))
						.title("end")
						.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(layer.getDescription(), layer.getEndIconRes()))));
			}
		}
	}

	@Override
	public void deactivate() {
		// The null check means a second call, as from onPause followed by onDestroy, only clears
		// fields that are already null.
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	public AMap getAMap() {
		return aMap;
	}

	/**
	 * Every item must hold its Marker in the tag, as drawRoute and addRouteMarkers leave it; once
	 * the markers are off the map the layer itself is emptied.
	 */
	protected void clearMarkers(OverlayLayer layerItem) {
		for (OverlayItem item : layerItem.getItems().values()) {
			((Marker) item.getTag()).remove();
		}
		layerItem.clear();
	}

	protected LatLng getCurrentLatLng() {
		return currentLatLng;
	}

	/**
	 * Removes the markers but keeps the items, nulling each tag so no item points at a removed
	 * marker.
	 */
	protected void removeMarkerInfos(OverlayLayer layerItem) {
		for (OverlayItem item : layerItem.getItems().values()) {
			((Marker) item.getTag()).remove();
			item.setTag(null);
		}
	}

	/**
	 * Does nothing until a fix has set currentLatLng; unlike moveToLocation it moves at once
	 * through updateCamera, keeping the current zoom.
	 */
	public void moveToCurrentLocation() {
		if (currentLatLng != null) {
			float curZoom = aMap.getCameraPosition().zoom;
			updateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(currentLatLng).zoom((curZoom))
					.tilt(0).build()), null);
		}
	}

	protected void removeRouteLine() {
		if (routeLine != null) routeLine.remove();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		deactivate();
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// The map's listener is null whenever the map has deactivated this source, and then only
		// currentLatLng is updated.
		if (locationListener != null) {
			locationListener.onLocationChanged(location);
		}
		currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		Log.i(className, location.getLatitude() + "," + location.getLongitude());
		// center on the first fix only
		if (followLocation) {
			updateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(currentLatLng)
					.zoom(MyApplication.defaultZoom).tilt(0).build()), null);
			followLocation = false;
		}
	}

	@Override
	public void onMapLoaded() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		deactivate();
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only restores a manager instance after deactivate nulled it; updates start again only
		// through activate.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
