/*
 * Row holder for booking history; it adds type, name, logo and the timeline's date line, year
 * line, year icon and year text to the base mark views.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class BookingHisHolder extends BaseViewHolder2 {
	public TextView bookTypeText;
	public TextView authNameText;
	public ImageView brandImage;
	/**
	 * 日期线
	 */
	public ImageView dateLine;
	/**
	 * 年份线
	 */
	public ImageView yearLine;
	/**
	 * 年份图标
	 */
	public ImageView yearIcon;
	/**
	 * 年份标记中的年份
	 */
	public TextView yearText;
}
