/*
 * Shows vehicle exam entries taken from the application cache under "list", titled from the
 * "title" intent extra, or a no-data message when nothing is cached.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.VehicleExamBean.VehicleExam;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;

public class VehicleExamDetailActivity extends BaseActivtiy {
	ArrayList<VehicleExam> examList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vehicleexamdetaillist);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		setActionBarTitle(title);
		actionBar.hideCarButton();

		examList = (ArrayList<VehicleExam>) MyApplication.takeCachedObject("list");
		TextView no_data = (TextView)findViewById(R.id.no_data);
		ListView listview = (ListView)findViewById(R.id.listview);

		// Only null counts as no data. An empty list still shows the list view rather than the
		// message.
		if (examList == null) {
			no_data.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
			no_data.setText("未检测到故障码");
		} else {
			no_data.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
			VehicleExamAdapter vehicleExamAdapter = new VehicleExamAdapter(this);
			listview.setAdapter(vehicleExamAdapter);
		}
	}

}
