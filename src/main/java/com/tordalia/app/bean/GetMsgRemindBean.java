/*
 * The payload holds an existsContract flag as text and a list of pairs of service id and attribute
 * value.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class GetMsgRemindBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String existsContract;
		public ArrayList<ServiceAttr> serviceAttrList;
	}

	public static class ServiceAttr {
		public String serviceId;
		public String attributeValue;
	}
}
