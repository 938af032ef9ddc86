/*
 * Style row that can be sent through a Parcel; writeToParcel writes five strings and then
 * interestFree, in a fixed order.
 */
package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One style of a series in the style list.
 */
public class Car implements Parcelable {
	public static final Parcelable.Creator<Car> CREATOR = new CarCreator();

	public String groupKey;
	public String styleId;
	public String styleName;
	public String dealerPrice;
	public String referPrice;
	public int interestFree;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// CarCreator must read the fields back in this same order, with interestFree last as an
		// int.
		dest.writeString(groupKey);
		dest.writeString(styleId);
		dest.writeString(styleName);
		dest.writeString(dealerPrice);
		dest.writeString(referPrice);
		dest.writeInt(interestFree);
	}
}
