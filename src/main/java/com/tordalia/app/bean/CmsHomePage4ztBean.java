/*
 * The response for the home page feed. detail wraps a list of entries, and every value, including
 * numeric flags and times, is kept as a string.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.io.Serializable;
import java.util.ArrayList;

public class CmsHomePage4ztBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Wraps the list of home page entries. The list is null when nothing filled it.
	 */
	public static class Detail {

		public ArrayList<NewInfo> homePages;
	}

	/**
	 * Serializable so an entry can be put in an Intent or Bundle.
	 */
	public static class NewInfo implements Serializable {
		/**
		 * The fixed UID keeps serialized entries readable after compatible field changes. Changing it
		 * makes older serialized data fail to load.
		 */
		private static final long serialVersionUID = -8284827086214778163L;
		/**
		 * isBanner, newsType, newsId, vspId and newsState hold numbers as text, so they must be
		 * parsed before any numeric comparison. A null value means the field was not filled.
		 */
		public String isBanner;// int是否banner,1banner显示2非banner显示
		public String newsType;// int菜单对应栏目变化
		public String endTime;// datetime（yyyymmddhhmmss）活动截止日期
		public String newsId;// int资讯id
		public String imgUrl;// strin新闻图片URL地址
		public String vspId;// int平台id
		public String newsState;// int资讯状态
		public String title;// string新闻标题
		public String publishTime;// datetime资讯发布时间
		public String storeName;// string资讯发布人
	}
}
