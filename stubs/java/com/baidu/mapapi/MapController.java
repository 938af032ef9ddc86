// Stand-in for Baidu map's MapController (not served): moves its MapView's centre and zoom.
package com.baidu.mapapi;

public class MapController {
	final MapView view;

	MapController(MapView view) {
		this.view = view;
	}

	public void setCenter(GeoPoint p) {
		view.center = p;
		view.postInvalidate();
	}

	public void animateTo(GeoPoint p) {
		animateTo(p, null);
	}

	public void animateTo(GeoPoint p, Runnable done) {
		setCenter(p);
		if (done != null) view.main.post(done);
	}

	public int setZoom(int zoom) {
		view.zoom = Math.max(3, Math.min(18, zoom));
		view.postInvalidate();
		return view.zoom;
	}

	public void zoomToSpan(int latSpanE6, int lngSpanE6) {
		double f = Math.min(view.h() * 1e6 / Math.max(latSpanE6, 1), view.w() * 1e6 / Math.max(lngSpanE6, 1));
		setZoom((int) Math.floor(Math.log(f * 360 / 256) / Math.log(2)));
	}
}
