/*
 * Holds one fix as latitude, longitude and an optional address. toString joins them as
 * "lat,lng,address", for example 31.2,121.5,null when no address was set.
 */
package com.tordalia.app.d;

public class LocationInfo {
	private double longitude;
	private double latitude;
	private String address;
	public static LocationInfo of(double lat, double lng){
		LocationInfo info = new LocationInfo();
		info.latitude = lat;
		info.longitude = lng;
		return info;
	}
	public double getLatitude() {
		return latitude;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	public double getLongitude() {
		return longitude;
	}
	
	@Override
	public String toString() {
		return new StringBuilder().append(latitude).append(",").append(longitude).append(",").append(address).toString();
	}
}
