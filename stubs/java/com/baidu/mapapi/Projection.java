// Stand-in for Baidu map's Projection (not served): points to pixels and back, flat, around the
// MapView's centre.
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	final MapView view;

	Projection(MapView view) {
		this.view = view;
	}

	/**
	 * Linear in E6 units, unlike the library's Mercator projection.
	 */
	public Point toPixels(GeoPoint p, Point out) {
		if (out == null) out = new Point();
		double s = view.scale();
		out.set((int) Math.round(view.w() / 2 + (p.longitudeE6 - view.center.longitudeE6) * s),
				(int) Math.round(view.h() / 2 - (p.latitudeE6 - view.center.latitudeE6) * s));
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		double s = view.scale();
		return new GeoPoint((int) Math.round(view.center.latitudeE6 - (y - view.h() / 2) / s),
				(int) Math.round(view.center.longitudeE6 + (x - view.w() / 2) / s));
	}
}
