// Stands in for handmark's PullToRefreshBase (not served): a LinearLayout holding the refreshable view.
// A pull down at its top (or setRefreshing()) calls h.a or i.a, a pull up at its end calls i.b; a
// spinner shows until p() (onRefreshComplete). j() is getRefreshableView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private final T view;
	private final ProgressBar bar;
	private h<T> listener;
	private i<T> listener2;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		bar = new ProgressBar(context);
		view = createRefreshableView(context, attrs);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T j() {
		return view;
	}

	public final void a(h<T> l) {
		listener = l;
	}

	public final void a(i<T> l) {
		listener2 = l;
	}

	public final void setRefreshing() {
		refresh(false);
	}

	public final void p() {
		removeView(bar);
	}

	private void refresh(boolean end) {
		if (bar.getParent() != null || end && listener2 == null) {
			return;
		}
		addView(bar, end ? 1 : 0);
		if (end) {
			listener2.b(this);
		} else if (listener2 != null) {
			listener2.a(this);
		} else if (listener != null) {
			listener.a(this);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		float pull = 40 * getResources().getDisplayMetrics().density, dy = e.getY() - downY;
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
		} else if (e.getAction() == MotionEvent.ACTION_UP && dy > pull && !view.canScrollVertically(-1)) {
			refresh(false);
		} else if (e.getAction() == MotionEvent.ACTION_UP && dy < -pull && !view.canScrollVertically(1)) {
			refresh(true);
		}
		return super.dispatchTouchEvent(e);
	}
}
