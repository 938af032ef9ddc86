package com.tordalia.app.bean;

/**
 * Holds one news entry as plain public fields. Every value, including the flags and the time, is
 * kept as the raw string it arrived as.
 */
public class ActivityInfoBean$BrandsNews {

	public String isBanner;
	public String moduleId;
	public String msgId;
	public String categoryId;
	public String newsId;
	public String publishTime;
	public String title;
	public String storeId;
	public String storeName;
	public String imgUrl;
	public String isBigImg;
}
