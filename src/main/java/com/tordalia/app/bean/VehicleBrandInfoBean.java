/*
 * Reply bean for vehicle brands: detail.brandList holds BrandInfo rows of id, name, logo path and
 * sort tag, all strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class VehicleBrandInfoBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Wraps the brand info list, which is null when not filled.
	 */
	public static class Detail {

		public ArrayList<BrandInfo> brandList;
	}

	public static class BrandInfo {
		public String id, name, logoPath, sortTag;
	}
}
