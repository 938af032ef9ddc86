// Stands in for handmark's PullToRefreshBase.OnRefreshListener (not served): a = onRefresh.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface h<V extends View> {
	void a(PullToRefreshBase<V> refreshView);
}
