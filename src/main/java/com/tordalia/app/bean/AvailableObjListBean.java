/*
 * The payload holds an int flag, hasPrivate, and a list of CarInfo. A missing flag reads as 0, and
 * a missing list as null.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class AvailableObjListBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public int hasPrivate;
		public ArrayList<CarInfo> privateList;
	}
}
