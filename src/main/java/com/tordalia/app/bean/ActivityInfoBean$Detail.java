package com.tordalia.app.bean;

import java.util.ArrayList;

/**
 * Holds the detail of one activity. The body is kept as an ordered list of content blocks,
 * followed by a list of related history entries.
 */
public class ActivityInfoBean$Detail {

	public String mutualState;
	public String storeName;
	public String title;
	public String publishTime;
	/**
	 * The list order is the order in which the blocks are shown. The field stays null when nothing
	 * filled it.
	 */
	public ArrayList<ActivityInfoBean$NewsContent> newsContent;
	public ArrayList<ActivityInfoBean$BrandsNews> historyList;

}
