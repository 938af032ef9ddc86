/*
 * Serves a fixed list of emoticon grid views to a ViewPager, one view per page. Each page's object
 * is the view itself, so isViewFromObject compares identity and destroyItem removes that object as
 * a view.
 */
package com.tordalia.client.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.tordalia.client.ui.widget.ChatIconGridView;

import java.util.ArrayList;

/** One emoticon grid per page. */
public class EmojiPagerAdapter extends PagerAdapter {
	/**
	 * The list is held, not copied; a later change shows in the pager only after
	 * notifyDataSetChanged.
	 */
	private final ArrayList<ChatIconGridView> views;

	public EmojiPagerAdapter(ArrayList<ChatIconGridView> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((android.support.v4.view.ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((android.support.v4.view.ViewPager) container).removeView((View) object);
	}
}
