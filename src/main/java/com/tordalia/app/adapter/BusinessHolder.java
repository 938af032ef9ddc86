/*
 * Holds the business history row views that BusinessRenderer looks up once, alongside the mark
 * views it inherits.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class BusinessHolder extends BaseViewHolder2{
	public TextView cost;
	public TextView content;
	public TextView topic;

	public ImageView statusFlag;
	public ImageView dateLine;
	public TextView year;
	public ImageView yearIcon;
	public ImageView yearLine;

	

}
