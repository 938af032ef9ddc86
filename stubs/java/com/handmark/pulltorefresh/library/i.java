// Stands in for handmark's PullToRefreshBase.OnRefreshListener2 (not served): a = onPullDownToRefresh,
// b = onPullUpToRefresh.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface i<V extends View> {
	void a(PullToRefreshBase<V> refreshView);

	void b(PullToRefreshBase<V> refreshView);
}
