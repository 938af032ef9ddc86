/*
 * Sticky-header list that adds only a switch for the fast-scroll bar: hiding it turns
 * always-visible mode off, and showing it turns that mode on.
 */
package com.tordalia.oxygen.xthird.indexsticklist;

import android.content.Context;
import android.util.AttributeSet;

import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

/**
 * A sticky-header list whose section index is the fast-scroll bar over the adapter's sections.
 */
public class IndexerHeadersListView extends StickyListHeadersListView {

	public IndexerHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIndexerHidden(boolean hidden) {
		setFastScrollAlwaysVisible(!hidden);
	}
}
