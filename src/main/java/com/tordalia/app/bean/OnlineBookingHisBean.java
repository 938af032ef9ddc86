package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

import java.text.SimpleDateFormat;

public class OnlineBookingHisBean extends OFBaseBean {

	/**
	 * Dates are parsed as year-month-day only, for example "2020-03-05". Any time part in the text
	 * is ignored.
	 */
	static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd");
	public OnlineBookingHisBean$Detail detail;

}
