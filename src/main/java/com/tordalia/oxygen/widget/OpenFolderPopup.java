/*
 * Keeps one PopupWindow and reuses it while the same content view is passed in; different content
 * builds a new one. open places the popup at the window's left edge with its top on the anchor's
 * bottom edge. For example, an anchor at y 200 that is 48 px high opens the popup at y 248.
 */
package com.tordalia.oxygen.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Opens a content view as a folder of the given height just below an anchor view, across the
 * window of the parent view; a touch outside or close() shuts it.
 */
public class OpenFolderPopup {
	private PopupWindow popup;

	public OpenFolderPopup(Context context) {
	}

	public void open(View anchor, View parent, View content, int height, int mode) {
		if (popup == null || popup.getContentView() != content) {
			popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
			popup.setBackgroundDrawable(new ColorDrawable(0));
		}
		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		popup.showAtLocation(parent, Gravity.TOP | Gravity.LEFT, 0, location[1] + anchor.getHeight());
	}

	public void close() {
		if (popup != null) {
			popup.dismiss();
		}
	}
}
