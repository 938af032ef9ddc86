/*
 * setAdapter keeps the sectioned adapter and gives the ListView a SectionAdapter wrapper that
 * stacks a header above every row. After the children draw, dispatchDraw gets the header for the
 * first visible position, reusing the previous pinned view. It lays that header out at full width
 * and draws it over the top of the list.
 */
package com.tordalia.oxygen.xthird.stickylist;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A ListView that shows each section's header above its first row and keeps the header of the
 * top row pinned at the top while the section scrolls.
 */
public class StickyListHeadersListView extends ListView {
	private StickyListHeadersAdapter headers;
	/**
	 * The pinned header, passed back to getHeaderView as its convert view on every draw.
	 */
	private View sticky;

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(StickyListHeadersAdapter adapter) {
		headers = adapter;
		super.setAdapter(new SectionAdapter(adapter));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int position = getFirstVisiblePosition();
		// Nothing is pinned without an adapter or visible rows, or when the first visible position
		// lies past the adapter's rows.
		if (headers == null || getChildCount() == 0 || position >= headers.getCount()) {
			return;
		}
		sticky = headers.getHeaderView(position, sticky, this);
		if (sticky.getLayoutParams() == null) {
			// A header built without layout params gets full width and wrapped height, so it has
			// params before it is measured and laid out.
			sticky.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		sticky.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		sticky.layout(0, 0, getWidth(), sticky.getMeasuredHeight());
		int top = 0;
		// The next section's header pushes the pinned one up.
		if (getChildCount() > 1 && position + 1 < headers.getCount() && headers.getHeaderId(position + 1) != headers.getHeaderId(position)) {
			// Once the second child's top rises above the pinned header's height, the header moves
			// up by the difference; a 40 px header with the next row at 25 px is drawn at -15.
			top = Math.min(0, getChildAt(1).getTop() - sticky.getHeight());
		}
		canvas.save();
		canvas.translate(0, top);
		sticky.draw(canvas);
		canvas.restore();
	}

	/**
	 * Puts each row under its header; the header shows only on the first row of a section.
	 */
	private static class SectionAdapter extends BaseAdapter implements SectionIndexer {
		private final StickyListHeadersAdapter adapter;

		SectionAdapter(StickyListHeadersAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Observers go straight to the wrapped adapter, so its change notifications reach the
			// ListView directly.
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				row = new LinearLayout(parent.getContext());
				row.setOrientation(LinearLayout.VERTICAL);
			}
			// The old header and item are passed as convert views before removeAllViews, so the
			// adapter can reuse them.
			View header = adapter.getHeaderView(position, row.getChildAt(0), row);
			View item = adapter.getView(position, row.getChildAt(1), row);
			row.removeAllViews();
			row.addView(header);
			row.addView(item);
			// Comparing with position - 1 is reached only after position 0 has been ruled out, so
			// the index never goes below 0.
			header.setVisibility(position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1) ? VISIBLE : GONE);
			return row;
		}

		@Override
		public Object[] getSections() {
			// Sections come from the wrapped adapter only when it implements SectionIndexer;
			// otherwise the result is null.
			return adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
		}

		@Override
		public int getPositionForSection(int section) {
			return ((SectionIndexer) adapter).getPositionForSection(section);
		}

		@Override
		public int getSectionForPosition(int position) {
			return ((SectionIndexer) adapter).getSectionForPosition(position);
		}
	}
}
