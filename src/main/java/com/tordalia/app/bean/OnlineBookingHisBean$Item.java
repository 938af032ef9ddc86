package com.tordalia.app.bean;

import java.text.ParseException;
import java.util.Date;

public class OnlineBookingHisBean$Item {

	public String logoPath;

	public String authName;
	public String bookDate;
	public String bookType;

	/**
	 * Never returns null. A null bookDate or unparseable text gives the current time, so a bad
	 * value looks like "now" rather than failing.
	 */
	public Date getDate() {
		Date date;
		try {
			// Parsing reads only the leading yyyy-MM-dd part, so trailing text after a valid date
			// is accepted.
			date = bookDate == null ? new Date() : OnlineBookingHisBean.FORMAT.parse(bookDate);
		} catch (ParseException e) {
			e.printStackTrace();
			date = new Date();
		}
		return date;
	}

}
