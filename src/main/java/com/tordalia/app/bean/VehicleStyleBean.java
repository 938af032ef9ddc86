/*
 * Reply bean for a series' styles. VehicleStyle adds nothing to VehicleStyleNewListBean.StyleInfo,
 * so each row has an id, name, displacement and transmission.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class VehicleStyleBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Wraps the style list, which is null when not filled.
	 */
	public static class Detail {
		public ArrayList<VehicleStyle> styleList;
	}

	public static class VehicleStyle extends VehicleStyleNewListBean.StyleInfo {
	}
}
