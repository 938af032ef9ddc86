/*
 * Static date helpers built on Calendar and a fresh SimpleDateFormat per call, in the default time
 * zone and locale: current date parts, formatting from fields, parsing, and comparing date
 * strings. Months are zero-based throughout, as in Calendar, and the parse helpers report failure
 * by returning null or false after printing the stack trace.
 */
package com.tordalia.app.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {
	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int getCurrentMonth() {
		// Zero-based, so January is 0; this is why getToday can pass it straight to formatDate.
		return Calendar.getInstance().get(Calendar.MONTH);
	}

	public static int getCurrentDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	public static String formatDate(int year, int monthOfYear, int dayOfMonth) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// Calendar is lenient, so out-of-range fields roll over: (2014, 1, 30) formats as
		// 2014-03-02.
		calendar.set(year, monthOfYear, dayOfMonth);
		Date date = calendar.getTime();
		String dateString = simpleDateFormat.format(date);
		return dateString;

	}
	
	
	
	/**
	 * 日期格式化
	 */
	public static String formatYearMonth(int year, int monthOfYear, int dayOfMonth) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
		Calendar calendar = Calendar.getInstance();
		// The day only matters through rollover, e.g. (2014, 0, 32) gives 2014-02.
		calendar.set(year, monthOfYear, dayOfMonth);
		Date date = calendar.getTime();
		String dateString = simpleDateFormat.format(date);
		return dateString;

	}
	
	
	public static String formatNow(String formatStyle){
		SimpleDateFormat format = new SimpleDateFormat(formatStyle);
		return format.format(new Date());
	}
	
	public static String formatDateTime(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar calendar = Calendar.getInstance();
		// Seconds are zeroed explicitly; milliseconds keep the current value, but the pattern does
		// not show them.
		calendar.set(year, monthOfYear, dayOfMonth, hourOfDay, minute, 0);
		Date date = calendar.getTime();
		String dateString = simpleDateFormat.format(date);
		return dateString;
	}
	
	
	
	public static String getToday() {
		return formatDate(getCurrentYear(), getCurrentMonth(), getCurrentDay());
	}

	public static String getDateAfterDays(int days) {
		Date date = new Date();
		// Adds fixed 86,400,000 ms steps rather than calendar days, e.g. days = 2 adds 172,800,000
		// ms; negative days go back in time.
		long time = 24 * 60 * 60 * 1000;
		long currentTime = date.getTime();
		Date resultdate = new Date(currentTime + (days * time));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(resultdate);
	}

	public static String normalizeDate(String date) {
		// Round-trips through the pattern to pad fields, e.g. "2014-3-2" becomes "2014-03-02";
		// empty or unparseable input comes back unchanged, and null comes back null because the
		// parse exception is caught.
		if (!"".equals(date)) {
			try {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date data = simpleDateFormat.parse(date);
				String str = simpleDateFormat.format(data);
				return str;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	public static Date parseDateTime(String dateTime) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Stays null when the text does not match yyyy-MM-dd HH:mm:ss.
		Date startday = null;

		try {
			startday = sdf.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return startday;
	}
	
	public static Date parseDate(String date, String format) {

		SimpleDateFormat sdf = new SimpleDateFormat(format);

		Date startday = null;

		try {
			startday = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return startday;
	}
	
	
	/**
	 * 比较日期
	 * @param firstDate  第一个日期  例如 2014-03-02
	 * @param secondDate   第二个日期 例如  2013-02-05
	 * @param flag  0=yyyy-MM-dd    其他=yyyy-MM
	 */
	public static boolean isDateAfterByType(String firstDate,String secondDate,int flag){
		if(flag==0){
			return	isFirstDateAfter(firstDate, secondDate, "yyyy-MM-dd");
		}else{
			return	isFirstDateAfter(firstDate, secondDate, "yyyy-MM");
		}
	}
	
	
	
	/**
	 * 比较日期
	 * 
	 * @param time1
	 *            时间
	 * @param time2
	 *            时间
	 */
	public static boolean isFirstDateAfter(String time1, String time2,String formatStr) {
		// False for null input, for unparseable input, or when time1 is equal to or earlier than
		// time2; both strings are trimmed first.
		boolean flag = false;
		if (time1 == null || time2 == null) {
			return flag;
		}
		time1 = time1.trim();
		time2 = time2.trim();
		 SimpleDateFormat format = new SimpleDateFormat(formatStr);
		try {
			if (format.parse(time1).getTime() > format.parse(time2).getTime()) {
				flag = true;
			} else {
				flag = false;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	
	
	public static boolean isSameTime(String time1, String time2, String formatStr) {
		// False whenever time1 does not parse, even if time2 fails too.
		Date date = parseDate(time1, formatStr);
		return date != null && date.equals(parseDate(time2, formatStr));
	}
}
