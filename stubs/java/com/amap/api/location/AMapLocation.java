// Stand-in for AMap's AMapLocation (not served): a position with its city.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	final String city;

	AMapLocation(double latitude, double longitude, String city) {
		super("lbs");
		setLatitude(latitude);
		setLongitude(longitude);
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
