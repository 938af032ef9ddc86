/*
 * Contract for the activity hosting the sign-up pages, through which each page reads and writes
 * shared registration fields; VIN, source and confirm password are only read.
 */
package com.tordalia.app.util;

/**
 * What the sign-up pages share through their host activity.
 */
public interface VehicleActivityHost {

	String getLoginName();

	void setLoginName(String loginName);

	String getPassword();

	void setPassword(String password);

	String getRegisterUserId();

	void setRegisterUserId(String userId);

	String getVehicleId();

	void setVehicleId(String vehicleId);

	String getLicensePlateNo();

	void setLicensePlateNo(String plateNo);

	String getVin();

	String getSource();

	String getSmsCode();

	void setSmsCode(String smsCode);

	String getEmail();

	void setEmail(String email);

	String getConfirmPassword();

}
