/*
 * Point of interest whose fields are all strings, including the coordinates and the distance.
 */
package com.tordalia.app.info;

public class PoiInfo {
	public String id, name, longitude, latitude, type, tele, address, desc, distance, imageUrl, code;

	/**
	 * The arguments put longitude before latitude, so callers must pass them in that order.
	 */
	public PoiInfo(String id, String name, String longitude, String latitude, String type, String tele, String address,
			String desc, String distance, String imageUrl, String code) {
		this.id = id;
		this.name = name;
		this.longitude = longitude;
		this.latitude = latitude;
		this.type = type;
		this.tele = tele;
		this.address = address;
		this.desc = desc;
		this.distance = distance;
		this.imageUrl = imageUrl;
		this.code = code;
	}
}
