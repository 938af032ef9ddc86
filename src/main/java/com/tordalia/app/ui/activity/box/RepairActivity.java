/*
 * Lists the companies returned by the accessoryCorpList request, reusing the online insurance
 * screen's layout. onSuccess swaps the returned corpList into a RepairAdapter and redraws the
 * list, and row taps go to RepairClickListener.
 */
package com.tordalia.app.ui.activity.box;

import android.os.Bundle;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.RepairBean;
import com.tordalia.app.bean.RepairBean.Repair;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;

public class RepairActivity extends BaseActivtiy {
	ListView listView;
	RepairAdapter  adapter;

	private void loadCorpList() {
		requestNetWithKey("", "accessoryCorpList");
		requestNet("accessoryCorpList", PackagePostData.accessoryCorpList(), RepairBean.class);
	}

	@Override
	public void onSuccess(OFNetMessage result) {
		// The base handling runs before the response is read.
		super.onSuccess(result);
		RepairBean response = (RepairBean) result.responsebean;
		adapter.clearRepairs();
		// A raw cast, as in OnlineInsureActivity: it throws ClassCastException at runtime if
		// corpList is not an ArrayList.
		ArrayList<RepairBean.Repair> list = (ArrayList) response.detail.corpList;
		adapter.setRepairs(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the onlineinsure layout, so the list is found under listView1 just as in
		// OnlineInsureActivity.
		setContentView(R.layout.onlineinsure);
		setActionBarTitle("汽修汽配");
		setCustomButton();
		listView = (ListView) findView(R.id.listView1);
		adapter =  new RepairAdapter(this);
		listView.setAdapter(adapter);
		// The adapter is attached before the request, so onSuccess always has one to fill.
		loadCorpList();
		listView.setOnItemClickListener(new RepairClickListener(this));
	}

}
