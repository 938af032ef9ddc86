/*
 * Holds one vehicle's data as public fields and lets it pass between Android components as a
 * Parcelable. Only nine fields go through the parcel: objId, idName, isBind, brandId, brandName,
 * picture, lpno, productId and productName. All other fields come back at their defaults after
 * unpacking. The Parcel constructor must read in the same order that writeToParcel writes.
 */
package com.tordalia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CarInfo implements Parcelable {

	/**
	 * Android's Parcel uses this to unpack a CarInfo. It hands off to CarInfoCreator, which calls
	 * the package-private Parcel constructor.
	 */
	public static final Creator<CarInfo> CREATOR = new CarInfoCreator();

	public String objId;
	public String idName;

	public int direction;
	public double longitude;
	public double latitude;
	public int speed;

	public String productId;
	public String brandName;
	public String brandId;
	public int isBind;
	public String picture;
	public String productName;
	public String lpno;
	/** 授权码 */
	public String authId;
	/** 是否有在用服务:0-不存在在用有效服务 1-存在在用有效服务 */
	public String existsContract;
	/** 车架号 */
	public String vin;
	/** 发动机号 */
	public String engineNumber;
	/** 所属客户 */
	public String corpName;
	/** 是否在线 1-在线 0-离线 */
	public int onlineStatus;
	/** 车辆类型 1-燃油车，2-混动车，3-电动车 */
	public String objType;
	/** 车颜色 1-白色 2-黑色 3-红色 4-银色 5-灰色 6-青色 7-蓝色 8-其他 */
	public String color;
	/** 定位时间 yyyy-MM-dd HH:mm:ss */
	public String posTime;
	/** 当前使用人 */
	public String curUser;
	/** 0：车辆不关联授权 1：车辆关联授权 */
	public int isOwner;
	/** 是否公共 0-私有 1-公共 */
	public int ispublic;
	/** 隐身状态 0-隐身模式 1-隐身状态 */
	public int invisibleStatus;
	/** 指定代驾电话 */
	public String designateDriverPhone;
	/** 保险信息-电话 */
	public String insurancePhone;
	/** 保险信息-保险单号 */
	public String policyNo;
	/** 当前使用人电话 */
	public String curUserPhone;
	/** 咨询电话 */
	public String consultPhone;
	/** 救援电话 */
	public String rescuePhone;
	/** 服务电话 */
	public String servicePhone;
	/** 销售电话 */
	public String salePhone;
	/** 定位方式 */
	public String posMethod;
	public String authName;
	/** 服务类型 */
	public String serviceTypeDesc;
	/** VSPID */
	public String vspId;
	/** 是否存在主安全扩展功能 */
	public int hasExtStatus;
	/** 离线时间 */
	public String offlineTime;

	public CarInfo() {

	}

	/**
	 * Reads in exactly the order writeToParcel writes. Adding or reordering a field in only one of
	 * the two shifts every later value.
	 */
	CarInfo(Parcel in) {
		objId = in.readString();
		idName = in.readString();
		isBind = in.readInt();
		brandId = in.readString();
		brandName = in.readString();
		picture = in.readString();
		lpno = in.readString();
		productId = in.readString();
		productName = in.readString();
	}

	/**
	 * Returns idName when it is non-empty, else lpno. For example, idName "" with lpno "A123"
	 * gives "A123". The result is null if both are null.
	 */
	public String getLpnoName() {
		if (TextUtils.isEmpty(idName)) {
			return lpno;
		} else {
			return idName;
		}
	}

	/**
	 * Only 1 counts as bound; 0 or any other value gives false.
	 */
	public boolean isBinded() {
		return isBind == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Ignores flags. Coordinates, speed, phone numbers and other unwritten fields arrive as 0 or
	 * null on the other side.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(objId);
		dest.writeString(idName);
		dest.writeInt(isBind);
		dest.writeString(brandId);
		dest.writeString(brandName);
		dest.writeString(picture);
		dest.writeString(lpno);
		dest.writeString(productId);
		dest.writeString(productName);
	}

}
