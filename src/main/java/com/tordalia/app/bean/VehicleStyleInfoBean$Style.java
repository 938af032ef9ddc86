package com.tordalia.app.bean;

public class VehicleStyleInfoBean$Style {

	public String merchantPrice;

	public String styleId;
	public String recommondPrice;
	public String styleName;
	/** 是否有分期：1有分期，0无分期 */
	public int InterestFree;
	public String priceRange;
	public String styleYear;
}
