/*
 * Reply bean for the styles of a series with their prices. The prices stay strings, while
 * InterestFree is an int flag.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class VehicleStyleInfoBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Wraps the style info list, which is null when not filled.
	 */
	public static class Detail {

		public ArrayList<Style> styleList;
	}

	public static class Style {

		/**
		 * merchantPrice, recommondPrice and priceRange are text as sent, not parsed numbers.
		 */
		public String merchantPrice;

		public String styleId;
		public String recommondPrice;
		public String styleName;
		/** 是否有分期：1有分期，0无分期 */
		public int InterestFree;
		public String priceRange;
		public String styleYear;
	}
}
