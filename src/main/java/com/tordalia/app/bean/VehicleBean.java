/*
 * Reply bean for a vehicle list. detail.vehicleList holds Vehicle rows whose flags and codes stay
 * as the strings sent, such as "0" or "1" for ispublic and canCarpool. getLpnoName chooses the
 * label shown for a row.
 */
package com.tordalia.app.bean;

import com.tordalia.app.net.OFBaseBean;
import android.text.TextUtils;
import java.io.Serializable;
import java.util.ArrayList;

public class VehicleBean extends OFBaseBean {
	public Detail detail;

	/**
	 * Serializable so a vehicle can travel in an Intent or Bundle, and grantedTo must stay
	 * serializable for that to keep working.
	 */
	public static class Vehicle implements Serializable {
		public String idName;// "标识符名称",
		public String objId;// "车机号",
		public String lpno;// "车牌号",
		public String ispublic;// 0:私有, 1:公共
		public String invisibleStatus;//是否隐身,0:不隐身，1：隐身
		public String vehiclePhone;// "车机电话"
		public String isbind;// "是否绑定OBD
		public String serviceType;
		public String serviceTypeDesc;
		public String canCarpool;//0车辆离线，不能被预约 1车辆在线，可以被预约
		public ArrayList<String> grantedTo;

		/**
		 * Uses the same fallback rule as CarInfo.getLpnoName: idName when it is non-empty, otherwise
		 * lpno, which may be null.
		 */
		public String getLpnoName() {
			// TextUtils.isEmpty treats null and "" alike, so idName null with lpno "X1" returns
			// "X1".
			if (TextUtils.isEmpty(idName)) {
				return lpno;
			} else {
				return idName;
			}
		}
	}

	public static class Detail {
		public ArrayList<Vehicle> vehicleList;
	}
}
