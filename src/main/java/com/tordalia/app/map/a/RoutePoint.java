/*
 * Immutable coordinate pair. The constructor takes latitude first, then longitude, and the getters
 * return both unchanged.
 */
package com.tordalia.app.map.a;

public class RoutePoint {
	private final double latitude;
	private final double longitude;

	public RoutePoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
