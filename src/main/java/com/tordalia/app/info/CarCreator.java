package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 中按写入顺序读取字段，重建 Car 对象。
 */

class CarCreator implements Parcelable.Creator {
	/**
	 * Fields are read in a fixed order, five strings then one int; it must match the order the
	 * writer used, or later fields receive shifted values.
	 */
	public Car parseCar(Parcel source) {
		Car car = new Car();
		car.groupKey = source.readString();
		car.styleId = source.readString();
		car.styleName = source.readString();
		car.dealerPrice = source.readString();
		car.referPrice = source.readString();
		car.interestFree = source.readInt();
		return car;
	}

	/**
	 * Returns an array of nulls that the Parcelable framework fills in.
	 */
	public Car[] newCarArray(int size) {
		return new Car[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parseCar(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newCarArray(size);
	}
}
