/*
 * The response for a vehicle's business history: a list of entries whose date text can be turned
 * into a Date.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BusinessHisListBean extends OFBaseBean {
	public Detail detail;

	public static class Detail {
		public ArrayList<Business> vehicleBusinessHisList;
	}

	public static class Business {
		public String handleDate;
		public String topic;
		public String content;
		public String type;
		public String cost;

		/**
		 * Only the leading yyyy-MM-dd part is read, because parse ignores any trailing text, and
		 * lenient parsing rolls month 13 into the next year. Null or unparsable text returns the
		 * current time, which callers cannot tell apart from a real date.
		 */
		public Date getDate() {
			try {
				return new SimpleDateFormat("yyyy-MM-dd").parse(handleDate);
			} catch (Exception e) {
				return new Date();
			}
		}
	}
}
