// Stand-in for AMap's CameraUpdate (not served): a camera move for AMap to apply.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
	final CameraPosition position;
	final LatLngBounds bounds;
	final int padding;
	final float zoom;

	CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding, float zoom) {
		this.position = position;
		this.bounds = bounds;
		this.padding = padding;
		this.zoom = zoom;
	}
}
