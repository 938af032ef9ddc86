/*
 * Caches the icon and label views of one side-menu row so MenuAdapter can fill a recycled row
 * without looking those views up again.
 */
package com.tordalia.app.ui.activity.box;

import android.widget.ImageView;
import android.widget.TextView;

class BoxMenuViewHolder {

	final MenuAdapter	adapter;
	/** 图标 **/
	public ImageView	icon;
	/** 标签 **/
	public TextView		label;

	BoxMenuViewHolder(MenuAdapter adapter) {
		this.adapter = adapter;
	}
}
