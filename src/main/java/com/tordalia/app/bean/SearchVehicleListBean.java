/*
 * The response listing vehicles found by a search. Rows mix types: status, alarm, direction and
 * objType are ints, speed is a float, coordinates are doubles and the rest are strings. Missing
 * numbers therefore read as zero, not null.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class SearchVehicleListBean extends OFBaseBean {
	public Detail detail;

	/**
	 * One vehicle row from a search. Here, unlike CarInfo, objType is an int and isOwner and
	 * hasExtStatus are strings, so values cannot be copied across without converting.
	 */
	public static class SearchRes {

		/**
		 * As a primitive int, a row that leaves this out reads as 0, the same as an explicit 0.
		 */
		public int onlineStatus;// 0:离线，1在线
		public String objId;
		public String picture;
		public String idName;
		public String lpno;
		public String userName;// 当前使用人
		public String productName;
		public String isOwner;// 是否关联授权r,0:无，1：有
		public String color;// //1白色2黑色3红色4银色5灰色6青色7蓝色8其他
		public String corpName;// 所属客户
		public String offlineTime;//离线时间
		public int hasAlarmMsg;
		public double latitude;
		public double longitude;
		public int direction;// 方向度
		/**
		 * A float here, while CarInfo holds speed as an int. Copying it across drops the fraction, for
		 * example 42.7 becomes 42.
		 */
		public float speed;// 速度KM/H
		public String depName;// 部门名称
		public String driverId;
		public String driverName;
		/** 指定代驾电话 */
		public String driverTelephone;
		public int objType;// 车辆类型
		public String serviceType;// 产品服务类型
		public String hasExtStatus;//是否存在主安全扩展功能 0:不是,1:是
		public String serviceTypeDesc;// 产品服务类型描述
		public String province;
		public String city;
		public String displacement;
		public String curUser;
		public String depId;

	}

	public static class Detail {
		public ArrayList<SearchRes> objList;
	}
}
