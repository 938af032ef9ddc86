package com.tordalia.app.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Parcel 中按写入顺序读取字段，重建 Series 对象。
 */

class SeriesCreator implements Parcelable.Creator {
	/**
	 * All eight fields are read as strings in this exact order; adding, removing or reordering
	 * one here without the same change on the writing side shifts every later field.
	 */
	public Series parseSeries(Parcel source) {
		Series series = new Series();
		series.id = source.readString();
		series.name = source.readString();
		series.parentName = source.readString();
		series.priceRange = source.readString();
		series.imageUrl = source.readString();
		series.galleryCount = source.readString();
		series.level = source.readString();
		series.displacementList = source.readString();
		return series;
	}

	/**
	 * Returns an array of nulls of the requested size for the framework to fill.
	 */
	public Series[] newSeriesArray(int size) {
		return new Series[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return parseSeries(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newSeriesArray(size);
	}
}
