/*
 * Opens the second-hand car detail screen for a clicked car, passing its record id as the "recUid"
 * extra so that screen knows which car to show.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;

import com.tordalia.app.adapter.CarClickListener;

class SecondHandCarItemClickListener implements CarClickListener {
	final SecondHandCarActivity activity;

	SecondHandCarItemClickListener(SecondHandCarActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(String recUid) {
		Intent intent=new Intent(activity,SecondHandCarDetailActivity.class);
		intent.putExtra("recUid", recUid);
		activity.startActivity(intent);
	}
}
