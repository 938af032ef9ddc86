/*
 * The detail of one service department: name, note, address, phone and type, all strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class ServiceDeptDetailBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public String deptName, note, address, contactPhone, type;
	}
}
