package com.tordalia.client.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.tordalia.client.ui.chat.IconGridAdapter;

/**
 * A five-column grid of icons, filled by IconGridAdapter.
 */
public class ChatIconGridView extends GridView {
	private IconGridAdapter adapter;

	public ChatIconGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only this constructor sets the adapter; inflation from XML uses the two-argument one and
	 * leaves the grid empty. defStyle goes to the adapter.
	 */
	public ChatIconGridView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
		adapter = new IconGridAdapter(context, defStyle);
		setAdapter(adapter);
		setNumColumns(5);
		setPadding(1, 1, 1, 1);
	}
}
