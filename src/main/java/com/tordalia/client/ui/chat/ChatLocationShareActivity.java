/*
 * Shows a location on a map, in one of two modes chosen from the intent extras. With positive lat
 * and lon extras, it marks that point with the passed address once the map loads. Otherwise it
 * follows the user's location, drops a draggable marker at the first fix and offers a send button.
 * A reverse-geocoding thread looks up the address each time the marker is placed or dropped. One
 * shared popup view acts as the marker's info window, showing a progress bar until the address
 * text is ready.
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.search.geocoder.Geocoder;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.map.a.OverlayLayer;
import com.tordalia.app.ui.base.BaseAMapActivity;

public class ChatLocationShareActivity extends BaseAMapActivity implements AMap.InfoWindowAdapter, AMap.OnMarkerClickListener,
		AMap.OnMarkerDragListener {
	private OverlayLayer locationLayer;
	private OverlayItem locationMarker;
	Handler uiHandler;
	double longitude;
	double latitude;
	private View infoPopupView;
	private ProgressBar progressBar;
	private TextView nameText;
	private boolean hasFixedLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_location_map);
		this.initMap();
		this.getAMap().setInfoWindowAdapter(this);
		this.getAMap().setOnMarkerDragListener(this);

		infoPopupView = LayoutInflater.from(this).inflate(R.layout.chat_pop_mypos, null);
		nameText = (TextView) infoPopupView.findViewById(R.id.poup_name);
		progressBar = (ProgressBar) infoPopupView.findViewById(R.id.progressbar);
		locationLayer = new OverlayLayer();
		uiHandler = new LocationRefreshHandler(this);
		geocoder = new Geocoder(this);
		setActionBarTitleRes(R.string.location_share);
		Intent intent = getIntent();
		// The default of -1 puts the screen in share mode. Both values must be above zero for
		// fixed mode, so lat 31.2, lon 121.5 is shown as fixed, while lat -33.9 falls into share
		// mode.
		double lat = intent.getDoubleExtra("lat", -1);
		double lon = intent.getDoubleExtra("lon", -1);
		if (lat > 0 && lon > 0) {
			hasFixedLocation = true;
			setFollowLocation(false);
			latitude = lat;
			longitude = lon;
			address = intent.getStringExtra("address");

		} else {
			this.getAMap().setMyLocationEnabled(true);
			setFollowLocation(true);
			setRightTextButton(R.string.send, new LocationSendClickListener(this));
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		super.onLocationChanged(location);
		// The marker is created only at the first fix; later location updates do not move it.
		if (locationMarker == null) {
			showLocationMarker(location.getLatitude(), location.getLongitude());
			Marker marker = (Marker) locationMarker.getTag();
			marker.setDraggable(true);
		}
	}

	@Override
	public void onMapLoaded() {
		super.onMapLoaded();
		// In fixed mode the marker is placed only after the map has loaded, and the camera moves
		// to it at the default zoom.
		if (hasFixedLocation) {
			showLocationMarker(latitude, longitude);
			moveToLocationWithZoom(latitude, longitude, MyApplication.defaultZoom);
		}
	}

	private void showLocationMarker(double latitude, double longitude) {

		this.latitude = latitude;
		this.longitude = longitude;
		locationMarker = OverlayItem.create(BitmapFactory.decodeResource(getResources(), R.drawable.poi_loca), latitude, longitude);
		locationLayer.putItem("mine", locationMarker);
		drawRoute(locationLayer);
		// The info window is refreshed before it is shown, so it opens with the spinner or with
		// the known address.
		this.refreshInfoWindow();

		Marker marker = (Marker) locationMarker.getTag();
		marker.showInfoWindow();
	}

	public void refreshInfoWindow() {
		progressBar.setVisibility(View.VISIBLE);
		nameText.setVisibility(View.GONE);
		// Fixed mode reuses the passed address. Share mode clears it and starts a background
		// lookup for the current coordinates.
		if (hasFixedLocation) {
			showNameLabel();
		} else {
			address = "";
			startAddressLookup(latitude, longitude);
		}
	}

	public void showNameLabel() {
		progressBar.setVisibility(View.GONE);
		nameText.setVisibility(View.VISIBLE);
		nameText.setText(address);

	}

	public void startAddressLookup(double lat, double lon) {
		// An unfinished earlier lookup is interrupted before a new thread starts for the new
		// coordinates.
		if (lookupThread != null && lookupThread.isAlive())
			lookupThread.interrupt();
		lookupThread = new Thread(new ReverseGeocodeTask(this, lat, lon));
		lookupThread.start();
	}

	String address = "";
	private Thread lookupThread;
	Geocoder geocoder;

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// The same inflated view serves as the info window for every marker.
		return infoPopupView;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves AMap's default marker-click handling in place.
		return false;
	}

	@Override
	public void onMarkerDrag(Marker marker) {

	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		// The dropped position becomes the shared coordinates before refreshInfoWindow starts a
		// new address lookup for them.
		this.latitude = marker.getPosition().latitude;
		this.longitude = marker.getPosition().longitude;
		Log.i(className, "" + latitude + "," + longitude + "," + address);

		refreshInfoWindow();
		marker.showInfoWindow();
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
		// The popup is hidden during a drag and shown again in onMarkerDragEnd.
		marker.hideInfoWindow();
	}

}
