/*
 * Maps an index to min plus index, so min 1 and max 12 give 12 items and index 0 reads "1". A
 * format such as "%02d" turns that same item into "01".
 */
package com.tordalia.oxygen.xthird.wheelview;

/**
 * The numbers min to max as wheel items, each written with the optional format.
 */
public class NumericWheelAdapter {
	private final int min, max;
	private final String format;

	public NumericWheelAdapter(int min, int max) {
		this(min, max, null);
	}

	public NumericWheelAdapter(int min, int max, String format) {
		this.min = min;
		this.max = max;
		this.format = format;
	}

	public int getItemsCount() {
		return max - min + 1;
	}

	public String getItem(int index) {
		return format == null ? String.valueOf(min + index) : String.format(format, min + index);
	}
}
