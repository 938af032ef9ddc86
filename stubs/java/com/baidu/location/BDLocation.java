// Stand-in for Baidu's BDLocation (not served): a position with its address.
package com.baidu.location;

public class BDLocation {
	final double latitude;
	final double longitude;
	final String address;

	BDLocation(double latitude, double longitude, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return address;
	}

	@Override
	public String toString() {
		return latitude + "," + longitude + "," + address;
	}
}
