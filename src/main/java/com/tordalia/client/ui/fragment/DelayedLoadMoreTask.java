/*
 * Deferred task that ends the pull-up refresh state of the nearby list when no further page is
 * left to load.
 */
package com.tordalia.client.ui.fragment;

class DelayedLoadMoreTask implements Runnable {
	
	private final NearByRefreshListener refreshListener;

	DelayedLoadMoreTask(NearByRefreshListener listener) {
		this.refreshListener = listener;
	}

	@Override
	public void run() {
		refreshListener.owner.refreshList.onRefreshComplete();
	}
}
