/*
 * Opens InsureWebActivity for a tapped insurance company. The localized detail string is the title
 * and the company's insureUrl is the page to load.
 */
package com.tordalia.app.ui.activity.box;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.InsureCorpListBean.Insure;

class OnlineInsureItemClickListener implements AdapterView.OnItemClickListener {

	final OnlineInsureActivity	activity;

	OnlineInsureItemClickListener(OnlineInsureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Looked up by position in the adapter that drew the rows, so it is the company the user
		// tapped.
		Insure insure = activity.adapter.getItemAt(position);

		// No rightFlag is added, so the web page opens without the custom action-bar button.
		Intent intent = new Intent(activity, InsureWebActivity.class);
		intent.putExtra("title", activity.getString(R.string.detail));
		intent.putExtra("url", insure.insureUrl);
		activity.startActivity(intent);
		
	}
}
