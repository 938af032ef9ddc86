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
		this(context, attrs, 0);
	}

	/**
	 * This constructor sets the adapter; inflation from XML reaches it through the two-argument
	 * one. defStyle goes to the adapter.
	 */
	public ChatIconGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		adapter = new IconGridAdapter(context, defStyle);
		setAdapter(adapter);
		setNumColumns(5);
		setPadding(1, 1, 1, 1);
	}
}
