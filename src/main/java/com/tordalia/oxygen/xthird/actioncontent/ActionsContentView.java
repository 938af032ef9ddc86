/*
 * Keeps one flag for the side that is shown and turns it into the content child's horizontal
 * translation. The translation is the width minus the strip while the actions show, and one strip
 * otherwise. The strip is 50 dp in pixels, so on a 400 px view at density 2 the content sits at
 * 300 px or 100 px.
 */
package com.tordalia.oxygen.xthird.actioncontent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds an actions view (first child) under a content view (second child). The content slides
 * right to show the actions, leaving a strip of it in view, or left to cover them but a strip; a
 * tap on the other view's strip slides it back.
 */
public class ActionsContentView extends FrameLayout {
	private final int strip;
	private boolean actionsShown;

	public ActionsContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strip = (int) (50 * getResources().getDisplayMetrics().density);
	}

	public void showActions() {
		slide(true);
	}

	public void showContent() {
		slide(false);
	}

	private void slide(boolean actions) {
		actionsShown = actions;
		// Before the first layout the width is 0, so only the flag changes; onSizeChanged later
		// applies the offset without animation.
		if (getWidth() > 0) {
			getChildAt(1).animate().translationX(offset());
		}
	}

	private float offset() {
		return actionsShown ? getWidth() - strip : strip;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		// The content is measured one strip narrower than the container, so when it is shifted by
		// one strip its right edge lands on the container's right edge.
		getChildAt(1).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - strip, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		getChildAt(1).setTranslationX(offset());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && (actionsShown ? event.getX() > getWidth() - strip : event.getX() < strip)) {
			slide(!actionsShown);
			return true;
		}
		return false;
	}
}
