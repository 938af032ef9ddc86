/*
 * Lays the adapter's views side by side in a LinearLayout inside a horizontal scroll view.
 * bindAdapter moves the data-set observer to the new adapter and fills the row. Each later change
 * notification calls fill again, which throws away every child and asks the adapter for fresh
 * views without passing any for reuse. A click on an item becomes an item-click callback whose
 * position is the child's index in the row.
 */
package com.tordalia.oxygen.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of the adapter's views, rebuilt when the adapter's data change.
 */
public class HorizontalListView extends HorizontalScrollView implements View.OnClickListener {
	private final LinearLayout row;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener listener;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	public void bindAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Unregistering from the old adapter stops its later changes from rebuilding this row
			// once it has been replaced.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fill();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Scrolls the item at index into view.
	 */
	public void setCurrentIndex(int index) {
		View item = row.getChildAt(index);
		if (item != null) {
			smoothScrollTo(item.getLeft(), 0);
		}
	}

	private void fill() {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, row);
			item.setOnClickListener(this);
			row.addView(item);
		}
	}

	@Override
	public void onClick(View v) {
		int position = row.indexOfChild(v);
		if (listener != null) {
			// There is no AdapterView here, so the parent argument is always null.
			listener.onItemClick(null, v, position, adapter.getItemId(position));
		}
	}
}
