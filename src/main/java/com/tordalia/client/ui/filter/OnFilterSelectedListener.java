/*
 * Callback for a chosen filter, whose flag says whether the filter was modified.
 */
package com.tordalia.client.ui.filter;

public interface OnFilterSelectedListener {
	void onFilterSelected(boolean modified);
}
