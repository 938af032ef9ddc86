/*
 * Series row that can be sent through a Parcel; writeToParcel writes eight strings in a fixed
 * order.
 */
package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One vehicle series (product) of a brand.
 */
public class Series implements Parcelable {
	public static final Parcelable.Creator<Series> CREATOR = new SeriesCreator();

	public String id;
	public String name;
	public String parentName;
	public String priceRange;
	public String imageUrl;
	public String galleryCount;
	public String level;
	public String displacementList;
	/**
	 * groupId is set and read only through its accessors and is not among the values written to
	 * the parcel.
	 */
	private long groupId;

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// SeriesCreator must read the strings back in this same order.
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(parentName);
		dest.writeString(priceRange);
		dest.writeString(imageUrl);
		dest.writeString(galleryCount);
		dest.writeString(level);
		dest.writeString(displacementList);
	}
}
