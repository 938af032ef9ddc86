/*
 * Store row that can be sent through a Parcel as eight strings.
 */
package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A 4S store, listed under its city.
 */
public class StoreInfo implements Parcelable {
	public static final Parcelable.Creator<StoreInfo> CREATOR = new StoreInfoCreator();

	public String cityId;
	public String cityName;
	public String storeId;
	public String storeName;
	public String salePhone;
	public String servicePhone;
	public String rescuePhone;
	public String shareText;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// StoreInfoCreator must read the strings back in exactly this order, from cityId to
		// shareText. Adding a field means writing and reading it at the same position.
		dest.writeString(cityId);
		dest.writeString(cityName);
		dest.writeString(storeId);
		dest.writeString(storeName);
		dest.writeString(salePhone);
		dest.writeString(servicePhone);
		dest.writeString(rescuePhone);
		dest.writeString(shareText);
	}
}
