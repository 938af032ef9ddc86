/*
 * Keeps the picture viewer's action bar title in step with the selected page, shown as a one-based
 * "current/total" counter.
 */
package com.tordalia.client.ui.activity;

import android.support.v4.view.ViewPager;

class PicturePageChangeListener implements ViewPager.OnPageChangeListener {

	final ShowIconPicturesActivity activity;

	private final int pageCount;

	PicturePageChangeListener(ShowIconPicturesActivity activity, int pageCount) {
		this.activity = activity;
		this.pageCount = pageCount;
	}

	@Override
	public void onPageSelected(int position) {
		// Position is zero-based, so the first page of five reads "1/5".
		activity.setActionBarTitle(position + 1 + "/" + pageCount);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
