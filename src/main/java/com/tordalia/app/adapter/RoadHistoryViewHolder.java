/*
 * Caches the six text views of a road segment row; it is filled once when the row is inflated and
 * kept as its tag.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class RoadHistoryViewHolder {
	final RoadHistoryAdapter adapter;
	public TextView startTimeText; // 开始时间
	public TextView startAddressText; // 开始位置
	public TextView endTimeText; // 结束时间
	public TextView endAddressText; // 结束位置
	public TextView mileText;
	public TextView stayTimeText;

	RoadHistoryViewHolder(final RoadHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
