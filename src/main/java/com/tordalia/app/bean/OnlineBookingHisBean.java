/*
 * A response bean holding a list of booking history items, each able to turn its bookDate text
 * into a Date.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OnlineBookingHisBean extends OFBaseBean {

	static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public Detail detail;

	public static class Item {

		public String logoPath;

		public String authName;
		public String bookDate;
		public String bookType;

		/**
		 * Parses bookDate as yyyy-MM-dd, giving midnight of that day in the default time zone. It
		 * falls back to the current time when bookDate is null or fails to parse.
		 */
		public Date getDate() {
			Date date;
			try {
				date = bookDate == null ? new Date() : OnlineBookingHisBean.FORMAT.parse(bookDate);
			} catch (ParseException e) {
				e.printStackTrace();
				date = new Date();
			}
			return date;
		}

	}

	public static class Detail {
		public ArrayList<Item> list;
	}
}
