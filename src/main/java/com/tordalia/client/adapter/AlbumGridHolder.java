/*
 * Holds one grid cell's photo view and add-button view, together with the adapter that owns them.
 */
package com.tordalia.client.adapter;

import android.widget.ImageView;

class AlbumGridHolder {
	final AlbumGridAdapter adapter;
	ImageView icon;
	ImageView addIcon;
	
	AlbumGridHolder(AlbumGridAdapter adapter) {
		this.adapter = adapter;
	}
}
