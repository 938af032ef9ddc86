/*
 * Reads the handle and content ids from the android:handle and android:content attributes in the
 * constructor, and finds those views in onFinishInflate, once the children exist. A handle click
 * toggles the content's visibility. setOpen shows or hides the content at once, may play a 300 ms
 * scale animation over that change, and then tells the listener.
 */
package com.tordalia.oxygen.xthird.slidingpanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose handle child (android:handle) opens and closes its content child
 * (android:content); the content grows out of the handle's side.
 */
public class SlidingPanel extends LinearLayout implements View.OnClickListener {
	private final int handleId, contentId;
	private View handle, content;
	private Interpolator interpolator;
	private PanelStateListener listener;

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The result indices follow this array's order, 0 for the handle and 1 for the content; a
		// missing attribute yields id 0.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.handle, android.R.attr.content });
		handleId = a.getResourceId(0, 0);
		contentId = a.getResourceId(1, 0);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
		handle.setOnClickListener(this);
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void setPanelListener(PanelStateListener listener) {
		this.listener = listener;
	}

	public void setOpen(boolean open, boolean animate) {
		content.setVisibility(open ? VISIBLE : GONE);
		if (animate) {
			// The pivot sits on the content's edge next to the handle: 1 when the content comes
			// before the handle, 0 when it comes after. The content therefore grows out of the
			// handle and shrinks back toward it, scaling only along the layout's orientation.
			float from = open ? 0 : 1, to = open ? 1 : 0, pivot = indexOfChild(content) < indexOfChild(handle) ? 1 : 0;
			boolean vertical = getOrientation() == VERTICAL;
			Animation animation = new ScaleAnimation(vertical ? 1 : from, vertical ? 1 : to, vertical ? from : 1, vertical ? to : 1,
					Animation.RELATIVE_TO_SELF, pivot, Animation.RELATIVE_TO_SELF, pivot);
			animation.setDuration(300);
			if (interpolator != null) {
				animation.setInterpolator(interpolator);
			}
			content.startAnimation(animation);
		}
		if (listener != null) {
			if (open) {
				listener.onPanelOpened(this);
			} else {
				listener.onPanelClosed(this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		setOpen(content.getVisibility() != VISIBLE, true);
	}
}
