package com.tordalia.app.bean;

/**
 * Holds one rescue organisation. Distance and coordinates are strings.
 */
public class SosOtherListBean$ResuceOrgList {

	public String orgName;
	public String desc;
	public String orgAddress;
	public String distance;
	public String phone;
	public String latitude;
	public String longitude;

}
