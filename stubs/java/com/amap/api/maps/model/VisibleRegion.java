// Stand-in for AMap's VisibleRegion (not served): the box the map shows.
package com.amap.api.maps.model;

public final class VisibleRegion {
	public final LatLngBounds latLngBounds;

	public VisibleRegion(LatLngBounds latLngBounds) {
		this.latLngBounds = latLngBounds;
	}
}
