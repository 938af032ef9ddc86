// Stand-in for AMap's map (a renderer and a server, not served): keeps the markers, lines and camera
// the code sets and calls its listeners back; click(...) stands for a user's tap.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public class AMap implements LocationSource.OnLocationChangedListener {
	public final List<Marker> markers = new ArrayList<Marker>();
	public final List<Polyline> polylines = new ArrayList<Polyline>();
	public Marker infoMarker;
	public View infoWindow;
	ViewGroup view;
	final Handler main = new Handler(Looper.getMainLooper());
	final UiSettings uiSettings = new UiSettings();
	CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
	LocationSource source;
	boolean myLocationEnabled;
	Location myLocation;
	InfoWindowAdapter adapter;
	OnMarkerClickListener markerClick;
	OnMapClickListener mapClick;
	OnInfoWindowClickListener infoWindowClick;
	OnCameraChangeListener cameraChange;
	OnMarkerDragListener markerDrag;

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);

		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);
	}

	public interface onMapPrintScreenListener {
		void onMapPrint(Drawable drawable);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	int w() {
		return view == null || view.getWidth() == 0 ? 480 : view.getWidth();
	}

	int h() {
		return view == null || view.getHeight() == 0 ? 800 : view.getHeight();
	}

	/** Pixels per degree at the camera's zoom. */
	double scale(float zoom) {
		return 256 * Math.pow(2, zoom) / 360;
	}

	public Projection getProjection() {
		double dLat = h() / 2 / scale(camera.zoom), dLng = w() / 2 / scale(camera.zoom);
		LatLng t = camera.target;
		return new Projection(new VisibleRegion(new LatLngBounds(new LatLng(t.latitude - dLat, t.longitude - dLng),
				new LatLng(t.latitude + dLat, t.longitude + dLng))));
	}

	public void moveCamera(CameraUpdate update) {
		animateCamera(update, 0, null);
	}

	public void animateCamera(CameraUpdate update) {
		animateCamera(update, 250, null);
	}

	public void animateCamera(CameraUpdate update, long duration, final CancelableCallback callback) {
		if (update.position != null) {
			camera = update.position;
		} else if (update.bounds == null) {
			camera = new CameraPosition(camera.target, update.zoom, camera.tilt, camera.bearing);
		} else {
			LatLng s = update.bounds.southwest, n = update.bounds.northeast;
			double f = Math.min((w() - 2 * update.padding) / (n.longitude - s.longitude), (h() - 2 * update.padding) / (n.latitude - s.latitude));
			float zoom = (float) Math.max(3, Math.min(19, Math.log(f / scale(0)) / Math.log(2)));
			camera = new CameraPosition(new LatLng((s.latitude + n.latitude) / 2, (s.longitude + n.longitude) / 2), zoom, 0, 0);
		}
		final CameraPosition position = camera;
		main.post(new Runnable() {
			public void run() {
				if (cameraChange != null) {
					cameraChange.onCameraChange(position);
					cameraChange.onCameraChangeFinish(position);
				}
				if (callback != null) callback.onFinish();
			}
		});
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline line = new Polyline(this, options);
		polylines.add(line);
		return line;
	}

	public void setLocationSource(LocationSource source) {
		this.source = source;
	}

	public void setMyLocationEnabled(boolean enabled) {
		if (source != null && enabled != myLocationEnabled) {
			if (enabled) source.activate(this);
			else source.deactivate();
		}
		myLocationEnabled = enabled;
	}

	@Override
	public void onLocationChanged(Location location) {
		myLocation = location;
	}

	public Location getMyLocation() {
		return myLocation;
	}

	public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.onMapLoaded();
			}
		});
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		this.adapter = adapter;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClick = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClick = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClick = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChange = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDrag = listener;
	}

	public void getMapPrintScreen(onMapPrintScreenListener listener) {
		Bitmap bitmap = Bitmap.createBitmap(w(), h(), Bitmap.Config.ARGB_8888);
		if (view != null) view.draw(new Canvas(bitmap));
		listener.onMapPrint(new BitmapDrawable(null, bitmap));
	}

	/** A tap on a marker: its listener, else the marker's info window. */
	public boolean click(Marker marker) {
		if (markerClick != null && markerClick.onMarkerClick(marker)) return true;
		marker.showInfoWindow();
		return false;
	}

	/** A tap on the map away from the markers. */
	public void click(LatLng point) {
		if (mapClick != null) mapClick.onMapClick(point);
	}

	/** Shows the adapter's window for the marker over the map (null hides it); a tap on it calls the listener. */
	public void showInfoWindow(final Marker marker) {
		if (infoWindow != null && infoWindow.getParent() != null) ((ViewGroup) infoWindow.getParent()).removeView(infoWindow);
		infoMarker = marker;
		infoWindow = null;
		if (marker != null && adapter != null) {
			infoWindow = adapter.getInfoWindow(marker);
			if (infoWindow == null) infoWindow = adapter.getInfoContents(marker);
		}
		if (infoWindow == null) return;
		if (view != null) view.addView(infoWindow);
		infoWindow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (infoWindowClick != null) infoWindowClick.onInfoWindowClick(marker);
			}
		});
	}
}
