// Stands in for handmark's PullToRefreshBase (not served): a LinearLayout holding the refreshable view.
// A pull down at its top (or setRefreshing()) calls onRefresh or onPullDownToRefresh, a pull up at
// its end calls onPullUpToRefresh; a spinner shows until onRefreshComplete().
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
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;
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

	public final T getRefreshableView() {
		return view;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> l) {
		listener = l;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> l) {
		listener2 = l;
	}

	public final void setRefreshing() {
		refresh(false);
	}

	public final void onRefreshComplete() {
		removeView(bar);
	}

	private void refresh(boolean end) {
		if (bar.getParent() != null || end && listener2 == null) {
			return;
		}
		// A bare ProgressBar replaces the library's loading header and footer: above the list on
		// pull down, below on pull up.
		addView(bar, end ? 1 : 0);
		if (end) {
			listener2.onPullUpToRefresh(this);
		} else if (listener2 != null) {
			listener2.onPullDownToRefresh(this);
		} else if (listener != null) {
			listener.onRefresh(this);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		// A pull counts only on release, 40 dp past the touch-down point; nothing follows the
		// finger, unlike the library.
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

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}
}
