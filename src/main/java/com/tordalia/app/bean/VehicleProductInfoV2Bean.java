/*
 * Reply bean for the series of a brand. SeriesInfo carries the same eight fields as info.Series,
 * which adds a group id and can travel in a Parcel.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class VehicleProductInfoV2Bean extends OFBaseBean {
	public Detail detail;

	/**
	 * Wraps the series list, which is null when not filled.
	 */
	public static class Detail {

		public ArrayList<SeriesInfo> productList;
	}

	/**
	 * Holds one vehicle series. Counts and prices stay as strings.
	 */
	public static class SeriesInfo {

		public String displacementList;
		public String level;
		public String name;
		public String imageUrl;
		public String galleryCount;
		public String parentName;
		public String id;
		public String priceRange;
	}
}
