/*
 * Adds only the constructor; any height handling comes from ExtendGridView.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tordalia.client.ui.widget.ExtendGridView;

/** The complaint kinds' grid, in a ScrollView: as tall as all its rows. */
public class MyGridView extends ExtendGridView {
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
