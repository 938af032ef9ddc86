/*
 * Plain holder for the name, telephone and address of a map point of interest.
 */
package com.tordalia.app.ui.base;

public class AMapPoiInfo {
	public String name;
	public String telephone;
	public String address;
}
