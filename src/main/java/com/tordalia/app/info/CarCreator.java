package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 中按写入顺序读取字段，重建 Car 对象。
 */

class CarCreator implements Parcelable.Creator {
	/**
	 * Fields are read in a fixed order, nine strings then one int; it must match the order the
	 * writer used, or later fields receive shifted values.
	 */
	public Car parseCar(Parcel source) {
		Car car = new Car();
		car.carId = source.readString();
		car.plateNumber = source.readString();
		car.brandName = source.readString();
		car.seriesName = source.readString();
		car.modelName = source.readString();
		car.vin = source.readString();
		car.iconUrl = source.readString();
		car.description = source.readString();
		car.status = source.readInt();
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
