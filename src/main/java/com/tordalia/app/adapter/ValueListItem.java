package com.tordalia.app.adapter;

/**
 * One ValueListAdapter row whose texts start as empty strings, not null.
 */
public class ValueListItem {
	final ValueListAdapter owner;

	public String leftText; // 标题
	public String rightText; // 内容

	public ValueListItem(final ValueListAdapter owner) {
		this.owner = owner;
		this.leftText = "";
		this.rightText = "";
	}
}
