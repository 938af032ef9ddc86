/*
 * Builds CarInfo objects and arrays for Android's parcel unpacking, as CarInfo.CREATOR.
 */
package com.tordalia.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

class CarInfoCreator implements Parcelable.Creator<CarInfo> {
	public CarInfo createFromParcel(Parcel in) {
		return new CarInfo(in);
	}

	public CarInfo[] newArray(int size) {
		return new CarInfo[size];
	}
}
