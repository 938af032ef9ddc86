package com.tordalia.app.adapter;

/**
 * Callback that receives the recUid of a tapped car in CarGridAdapter.
 */
public interface CarClickListener {
	public void onClick(String id);
}
