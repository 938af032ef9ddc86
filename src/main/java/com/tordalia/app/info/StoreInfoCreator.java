package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 中按写入顺序读取字段，重建 StoreInfo 对象。
 */

class StoreInfoCreator implements Parcelable.Creator {
	/**
	 * The eight fields are all read as strings; the order
	 * must match the writing side exactly.
	 */
	public StoreInfo parseStoreInfo(Parcel source) {
		StoreInfo storeInfo = new StoreInfo();
		storeInfo.cityId = source.readString();
		storeInfo.cityName = source.readString();
		storeInfo.storeId = source.readString();
		storeInfo.storeName = source.readString();
		storeInfo.salePhone = source.readString();
		storeInfo.servicePhone = source.readString();
		storeInfo.rescuePhone = source.readString();
		storeInfo.shareText = source.readString();
		return storeInfo;
	}

	/**
	 * Returns an array of nulls of the requested size for the framework to fill.
	 */
	public StoreInfo[] newStoreInfoArray(int size) {
		return new StoreInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parseStoreInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newStoreInfoArray(size);
	}
}
