/*
 * Static string checks. isEmpty and isBlank accept null, while the regex checks call matches and
 * so throw NullPointerException on null.
 */
package com.tordalia.app.util;

public class StringUtils2 {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** Digits with an optional decimal part, e.g. a price "12.5". */
	public static boolean isNumeric(String str) {
		return str.matches("\\d+(\\.\\d+)?");
	}

	/** VIN characters: digits and letters other than I, O and Q; the length is checked apart. */
	public static boolean isValidVin(String str) {
		return str.matches("[A-HJ-NPR-Za-hj-npr-z0-9]+");
	}

	public static boolean isMobileNo(String str) {
		// Exactly eleven digits with a leading 1; the whole string must match.
		return str.matches("1\\d{10}");
	}

	public static boolean isInsuranceNo(String str) {
		return str.matches("[A-Za-z0-9]+");
	}
}
