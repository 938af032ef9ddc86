/*
 * The response for one activity's detail. detail holds header strings, the content blocks and a
 * list of related entries, each a BrandsNews. All fields are public and are filled from outside,
 * and nothing here checks or converts them.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class ActivityInfoBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Holds one news entry as plain public fields. Every value, including the flags and the time, is
	 * kept as the raw string it arrived as.
	 */
	public static class BrandsNews {

		/**
		 * isBanner and isBigImg are flags held as text, so tests must compare strings, not
		 * numbers.
		 */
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

	/**
	 * Holds the detail of one activity. The body is kept as an ordered list of content blocks,
	 * followed by a list of related history entries.
	 */
	public static class Detail {

		public String mutualState;
		public String storeName;
		public String title;
		public String publishTime;
		/**
		 * The list order is the order in which the blocks are shown. The field stays null when nothing
		 * filled it.
		 */
		public ArrayList<NewsContent> newsContent;
		public ArrayList<BrandsNews> historyList;

	}

	/**
	 * Holds one block of activity content. The size fields are strings and must be parsed before any
	 * layout maths.
	 */
	public static class NewsContent {

		public String contentType;
		public String contentString;
		/**
		 * Parse both sizes before scaling. For example, "640" and "480" shown at a width of 320
		 * give a height of 320 × 480 / 640 = 240.
		 */
		public String imgWidth;
		public String imgHeight;
	}
}
