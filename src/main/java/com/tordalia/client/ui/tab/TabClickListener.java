/*
 * Passes a tab button click to selectTab, using the view id, which buildTabBar sets to the tab's
 * index.
 */
package com.tordalia.client.ui.tab;

import android.view.View;

/**
 * 点击TAB的回调函数,根据ID调取特定的界面
 *
 */
class TabClickListener implements View.OnClickListener {
	final TabFragmentActivity activity;

	TabClickListener(TabFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.selectTab(view.getId());
	}

}
