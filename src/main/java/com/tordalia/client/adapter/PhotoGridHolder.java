/*
 * Holds one photo cell's image view and the adapter that created it.
 */
package com.tordalia.client.adapter;

import android.widget.ImageView;

class PhotoGridHolder {
	final PhotoGridAdapter adapter;
	ImageView icon;
	
	PhotoGridHolder(PhotoGridAdapter adapter) {
		this.adapter = adapter;
	}
}
