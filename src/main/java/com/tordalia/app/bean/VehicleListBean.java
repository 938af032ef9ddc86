/*
 * Reply bean for a vehicle list with positions. Each Vehicle carries its state codes and direction
 * as ints, distance and coordinates as doubles, and names, phones, plate and logo path as strings.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import java.util.ArrayList;

public class VehicleListBean extends OFBaseBean {
	public Detail detail;

	/**
	 * One vehicle in a list. The states are ints, and any value outside the codes listed beside each
	 * field is passed on unchecked.
	 */
	public static class Vehicle {

		public int serviceState;// 服务状态 0：停车 1：行驶

		public int serviceType;// 服务类型 1：定位 2：监控 3：隐身

		public String vehicleId;// 车辆ID

		public String serviceTypeDesc;// 服务类型描述

		public String ownerName;// 车主姓名

		public String userName;// 使用者姓名

		public String vehiclePhone;// 车机电话

		public String logoPath;// 车辆品牌logo图标路径

		public String licensePlateNo;// 车牌号

		public int shareState;  // 车辆共享状态 1：拥有者没有共享和没有被共享给别人  2：拥有者共享了车辆给别人 9：拥有者把车辆共享给了自己  

		public int direction;

		public double distance;

		public double latitude;

		public double longitude;

		public String mobilePhone;// 使用者电话
	}

	/**
	 * Wraps the vehicle list, which is null when not filled.
	 */
	public static class Detail {
		public ArrayList<Vehicle> vehicleList;
	}
}
