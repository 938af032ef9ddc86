package com.tordalia.app.bean;

/**
 * Holds one block of activity content. The size fields are strings and must be parsed before any
 * layout maths.
 */
public class ActivityInfoBean$NewsContent {

	public String contentType;
	public String contentString;
	public String imgWidth;
	public String imgHeight;
}
