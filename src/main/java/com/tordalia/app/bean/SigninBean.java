/*
 * The sign-in response. detail carries the user's ids, names, organisation, location, token expiry
 * times and feature flags, every one as a string.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;

public class SigninBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Sign-in result. Every field, including the ids, flags and coordinates, is a string. The
	 * coordinates need parsing before use.
	 */
	public static class Detail {
		public String userType;// "1",
		public String cityName;// "无",
		public String qqTokenExpireTime;// "1970-01-01 08:00:00",
		public String defaultPrivObjId;
		public String privIdName;// "",
		public String cityId;// "-1",
		public String sinaTokenExpireTime;// "1970-01-01 08:00:00",
		public String operatorCorpId;// "-1",
		public String corpName;// "无",
		public String provinceName;// "无",
		public String nickName;
		public String email;// "",
		public String vspId;// "116093",
		public String userId;
		public String corpId;// "-1",
		public String operatorDeptId;// "-1",
		public String deptId;// "-1",
		/**
		 * Parse latitude and longitude before use: Double.parseDouble("12.5") gives 12.5. Null
		 * throws NullPointerException, and text that is not a number throws NumberFormatException.
		 */
		public String latitude;// "39.90454464262634",
		public String realName;// "",
		/**
		 * These flags, like isBind and the open…Set fields, are strings. A test must compare them
		 * with "1" or "0" as text, since equals against an Integer is always false.
		 */
		public String pinganNavi;// "0",
		public String authId;
		public String longitude;// "116.40753601842562",
		public String userName;
		public String privLpno;// "",
		public String provinceId;// "-1",
		public String deptName;// "无",
		public String openAccessorySet;// "0",
		public String openSendDangerSet;// "0",
		public String openResuceSet;// "0",
		public String isBind;// "0",
		public String mobile;// "",

	}
}
