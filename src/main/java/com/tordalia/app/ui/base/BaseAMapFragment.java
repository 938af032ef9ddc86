/*
 * Base fragment for screens built on an AMap map. setupMap finds the embedded map fragment and
 * stores its AMap. drawRoute turns an OverlayLayer into markers, a red polyline and start and end
 * markers, and LocationInfo events move a my-location marker and can center the camera once.
 * EventBus registration starts in onResume, which also asks LocationManager to post a location,
 * and ends in onPause, so location updates arrive only while resumed. setupMap must run before any
 * drawing or location event, since every map call goes through the stored map field.
 */
package com.tordalia.app.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.CancelableCallback;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.d.LocationInfo;
import com.tordalia.app.e.LocationManager;
import com.tordalia.app.map.a.OverlayItem;
import com.tordalia.app.map.a.OverlayLayer;
import com.tordalia.app.map.a.RoutePoint;
import com.tordalia.oxygen.widget.ConfirmDialog;

import de.greenrobot.event.EventBus;

public class BaseAMapFragment extends BaseFragment implements OnMapLoadedListener {

	/* Marker */
	private Marker myLocationMarker;
	/**
	 * Start and end markers of the last drawn route, kept so that a redraw removes the previous
	 * ones before adding new ones.
	 */
	private Marker startMarker;
	private Marker endMarker;
	/* route */
	private Polyline routeLine;
	/**
	 * When true, the next location event moves the camera there at the default zoom and then
	 * clears the flag, so each setNeedCenter(true) centers once.
	 */
	public boolean needCenter;
	private AMap map;
	/**
	 * Chooses between a 1000 ms animated camera move and an instant one in moveCameraTo.
	 */
	private boolean useAnimation;
	/**
	 * Latest position from a LocationInfo event; null until the first event, and
	 * centerOnMyPosition does nothing while it is null.
	 */
	LatLng myPosition;

	/**
	 * Measures the detached view with UNSPECIFIED specs so it takes its natural size, then lays it
	 * out at that size before reading the drawing cache; without layout the view has zero width
	 * and height.
	 */
	private static Bitmap viewToBitmap(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	/**
	 * Inflates the marker layout, fills in its title and icon resource and renders it to a bitmap;
	 * used for the route's start and end markers.
	 */
	private Bitmap createMarkerBitmap(String title, int imageId) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.amap_marker, null);
		TextView titleTextView = (TextView) view.findViewById(R.id.title);
		ImageView iconImageView = (ImageView) view.findViewById(R.id.icon);

		titleTextView.setText(title);
		iconImageView.setImageResource(imageId);

		return viewToBitmap(view);
	}

	/**
	 * Same as createMarkerBitmap but with a bitmap icon; drawRoute uses it to put a label over an
	 * item's rotated icon.
	 */
	private Bitmap createMarkerBitmapFromBitmap(String title, Bitmap bitmap) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.amap_marker, null);
		TextView titleTextView = (TextView) view.findViewById(R.id.title);
		ImageView iconImageView = (ImageView) view.findViewById(R.id.icon);

		titleTextView.setText(title);
		iconImageView.setImageBitmap(bitmap);

		return viewToBitmap(view);
	}

	/**
	 * Builds an intent URI for driving directions from the start to the end coordinates and starts
	 * it; if parsing or starting fails, shows a toast asking to install the app and opens a
	 * download page in the browser instead.
	 */
	final void openBaiduNavigation(double startLat, double startLng, double endLat, double endLng) {
		try {
			Intent intent = Intent.getIntent("intent://map/direction?" + "origin=latlng:" + startLat + "," + startLng
					+ "|name:我的位置&destination=latlng:" + endLat + "," + endLng +  "|name:车的位置" + "&&mode=driving#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
			startActivity(intent); // 启动百度地图导航，车的位置即是终点
		} catch (Exception e) {
            Toast.makeText(getActivity(), R.string.install_baiduapk, Toast.LENGTH_LONG).show();

			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse("http://as.baidu.com/a/item?docid=2947238&f=web_alad_6");
			intent.setData(content_url);
			startActivity(intent);
			e.printStackTrace();
		}
	}

	/**
	 * Animated moves call the callback when done; instant moves ignore it.
	 */
	private void moveCameraTo(CameraUpdate movement, CancelableCallback callback) {
		if (useAnimation) {
			map.animateCamera(movement, 1000, callback);
		} else {
			map.moveCamera(movement);
		}
	}

	/**
	 * Finds the item by the marker's title, which drawRoute sets to the item's key in the layer.
	 */
	public OverlayItem getItemByMarker(OverlayLayer mOItems, Marker marker) {
		return mOItems.getItem(marker.getTitle());
	}

	@Override
	public void onMapLoaded() {

	}

	/**
	 * Must run before drawRoute, centering or any location event, since it assigns the map field
	 * they all use.
	 */
	protected void setupMap() {
		SupportMapFragment mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.mapFragment);
		map = mapFragment.getMap();
		map.getUiSettings().setZoomControlsEnabled(false);
		map.setOnMapLoadedListener(this);
	}

	public void showBaiduNaviDialog(double lat, double lon) {
		ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
		confirmDialog.setTitle(R.string.remind);
		confirmDialog.setMessage(R.string.is_use_baidunagi);
		// The confirm listener receives this fragment and the target coordinates.
		confirmDialog.setConfirmListener(new AMapFragmentRouteListener(this, lat, lon));

		confirmDialog.show();
	}

	/**
	 * Adds one marker per item, titled with its key, then draws the route points as a red polyline
	 * that replaces any previous one. Item markers already on the map are not removed here, so
	 * clearOverlays comes first when redrawing the same items.
	 */
	protected void drawRoute(OverlayLayer mOItems) {

		for (String name : mOItems.getItems().keySet()) {
			OverlayItem item = mOItems.getItems().get(name);
			LatLng position = new LatLng(item.getLatitude(), item.getLongitude());

			Bitmap icon = item.getRotatedBitmap();
			// Copies the rotated icon, using ARGB_8888 when the bitmap reports no config, so the
			// marker gets its own bitmap rather than the item's.
			Bitmap copy = item.getRotatedBitmap().copy(icon.getConfig() == null ? Bitmap.Config.ARGB_8888 : icon.getConfig(), item.getRotatedBitmap()
					.isMutable());

			if (item.getLabel() != null) {
				copy = createMarkerBitmapFromBitmap(item.getLabel(), copy);
			}

			Marker marker = map.addMarker(new MarkerOptions().position(position).title(name).icon(BitmapDescriptorFactory.fromBitmap(copy)));
			// Storing the marker as the item's tag is what lets clearOverlays remove it later.
			item.setTag(marker);
		}

		// Runs only when the layer has at least one route point; with exactly one point, first and
		// last are the same and the start and end markers overlap.
		if (!mOItems.getListeners().isEmpty()) {
			PolylineOptions options = new PolylineOptions();
			options.color(Color.RED);
			for (RoutePoint point : mOItems.getListeners()) {
				options.add(new LatLng(point.getLatitude(), point.getLongitude()));
			}
			if (routeLine != null) {
				routeLine.remove();
			}
			routeLine = map.addPolyline(options);

			RoutePoint first = mOItems.getListeners().get(0);
			RoutePoint last = mOItems.getListeners().get(mOItems.getListeners().size() - 1);
			// The start marker is drawn only when the layer is not showing, and the end marker
			// below only when it is not editable.
			if (!mOItems.isShowing()) {
				if (startMarker != null) {
					startMarker.remove();
				}
				startMarker = map.addMarker(new MarkerOptions().position(new LatLng(first.getLatitude(), first.getLongitude())).title("start")
						.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(mOItems.getName(), mOItems.getFirstIconRes()))));
			}
			if (!mOItems.isEditable()) {
				if (endMarker != null) {
					endMarker.remove();
				}
				endMarker = map.addMarker(new MarkerOptions().position(new LatLng(last.getLatitude(), last.getLongitude())).title("end")
						.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(mOItems.getDescription(), mOItems.getEndIconRes()))));
			}
		}

		updateMyLocationMarker();
	}

	public void setNeedCenter(boolean needCenter) {
		this.needCenter = needCenter;
	}

	protected AMap getMap2() {
		return map;
	}

	/**
	 * Expects every item's tag to hold the Marker set by drawRoute; removes each from the map,
	 * then empties the layer. The route line and the start and end markers stay on the map.
	 */
	protected void clearOverlays(OverlayLayer layer) {
		for (OverlayItem item : layer.getItems().values()) {
			Marker marker = (Marker) item.getTag();
			marker.remove();
		}
		layer.clear();
	}

	/**
	 * Removes the my-location marker and adds it again at the same position, so it becomes the
	 * most recently added marker; does nothing before the first location event has created it.
	 */
	public void updateMyLocationMarker() {
		if (myLocationMarker != null) {
			LatLng position = myLocationMarker.getPosition();
			myLocationMarker.remove();
			myLocationMarker = map.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(R.drawable.cxz_map_mark_myloc)));
		}
	}

	/**
	 * Keeps the current zoom and sets tilt to 0 while moving to the last known position.
	 */
	public void centerOnMyPosition() {
		if (myPosition != null) {
			float zoom = map.getCameraPosition().zoom;
			moveCameraTo(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(myPosition).zoom(zoom).tilt(0).build()), null);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The button is looked up in the activity's layout, so the activity must contain
		// btn_positionme or setOnClickListener throws.
		Button positionButton = (Button) getActivity().findViewById(R.id.btn_positionme);
		positionButton.setOnClickListener(new AMapFragmentClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(className, "onDestroy");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Called by EventBus on the main thread for each LocationInfo while registered. The first
	 * event creates the my-location marker and later ones only move it. Centering here uses
	 * MyApplication.defaultZoom, while centerOnMyPosition keeps the current zoom.
	 */
	public void onEventMainThread(LocationInfo locInfo) {
		myPosition = new LatLng(locInfo.getLatitude(), locInfo.getLongitude());
		if (myLocationMarker == null) {
			myLocationMarker = map.addMarker(new MarkerOptions().position(myPosition).icon(BitmapDescriptorFactory.fromResource(R.drawable.cxz_map_mark_myloc)));
		} else {
			myLocationMarker.setPosition(myPosition);
		}
		if (needCenter) {
			moveCameraTo(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(myPosition).zoom(MyApplication.defaultZoom).tilt(0).build()), null);
			needCenter = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the register call in onResume; the two must stay balanced.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);

		// Asks for a location to be posted right after registering, so a LocationInfo event can
		// reach this fragment without waiting for the next update.
		LocationManager.getInstance().postLocation();
	}

	@Override
	public void onStop() {
		super.onStop();
		SupportMapFragment mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.mapFragment);
		// Removes the embedded map fragment on stop, but only while it is still resumed.
		if (mapFragment.isResumed()) {
			getFragmentManager().beginTransaction().remove(mapFragment).commit();
		}
	}
};
