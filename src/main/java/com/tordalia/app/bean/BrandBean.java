/*
 * The response for the brand list. detail wraps brandList, and each entry carries an id, a logo
 * path, a display name and a sortTag, all as strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class BrandBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Holds one brand entry. sortTag is kept as given and is not checked here.
	 */
	public static class Brand {

		public String id;
		public String logoPath;
		public String name;
		public String sortTag;
	}

	/**
	 * Wraps the list of brands. The list is null when nothing filled it, so callers check before
	 * iterating.
	 */
	public static class Detail {

		public ArrayList<Brand> brandList;
	}
}
