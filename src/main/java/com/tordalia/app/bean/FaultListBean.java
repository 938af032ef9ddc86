/*
 * The response listing trouble codes, each with its message and its report time.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FaultListBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<Fault> troubleCodeList;
	}

	public static class Fault {
		public String tcCode;
		public String tcMsg;
		public String tcReportTime;

		/**
		 * Reads only the leading yyyy-MM-dd, with lenient rollover. Null or bad text gives the
		 * current time instead of an error.
		 */
		public Date getTcReportTime() {
			try {
				return new SimpleDateFormat("yyyy-MM-dd").parse(tcReportTime);
			} catch (Exception e) {
				return new Date();
			}
		}
	}
}
