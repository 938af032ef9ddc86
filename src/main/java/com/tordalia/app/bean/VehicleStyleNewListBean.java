/*
 * Reply bean for the new style list, whose StyleInfo rows VehicleStyleBean reuses; all four fields
 * are strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class VehicleStyleNewListBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Wraps the new style list, which is null when not filled.
	 */
	public static class Detail {

		public ArrayList<StyleInfo> styleList;

	}

	public static class StyleInfo {
		public String styleId, styleName, displacement, transmissionType;
	}
}
