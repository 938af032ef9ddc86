/*
 * A plain holder with no logic. Whatever inflates the row sets these three view references and
 * reads them back.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row holder of BaseMarkAdapter: the item area and the mark icon and text it lines up.
 */
public class BaseViewHolder2 {
	public RelativeLayout itemArea;
	public ImageView markIcon;
	public TextView markText;
}
