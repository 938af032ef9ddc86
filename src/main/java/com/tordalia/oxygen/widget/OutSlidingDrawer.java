/*
 * Adds no behaviour to SlidingDrawer; it only provides the inflation constructor so that layouts
 * can name this class.
 */
package com.tordalia.oxygen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * The platform drawer: a handle (android:handle) that slides its content (android:content) out.
 */
public class OutSlidingDrawer extends SlidingDrawer {

	public OutSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
