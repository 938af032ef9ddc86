package com.tordalia.app.bean;

/**
 * Holds one vehicle series. Counts and prices stay as strings.
 */
public class VehicleProductInfoV2Bean$SeriesInfo {

	public String displacementList;
	public String level;
	public String name;
	public String imageUrl;
	public String galleryCount;
	public String parentName;
	public String id;
	public String priceRange;
}
