/*
 * Handles taps on the repair list by reading the tapped Repair from the activity's adapter at that
 * position and opening InsureWebActivity with a detail title and the entry's url as extras.
 */
package com.tordalia.app.ui.activity.box;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.RepairBean.Repair;

class RepairClickListener implements AdapterView.OnItemClickListener {

	final RepairActivity repairActivity;

	RepairClickListener(RepairActivity insureActivity) {
		repairActivity = insureActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Repair repair = repairActivity.adapter.getRepair(position);
		Intent intent = new Intent(repairActivity, InsureWebActivity.class);
		intent.putExtra("title", repairActivity.getString(R.string.detail));
		intent.putExtra("url", repair.url);
		repairActivity.startActivity(intent);
	}
}
