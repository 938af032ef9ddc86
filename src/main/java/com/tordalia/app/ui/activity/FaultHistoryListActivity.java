/*
 * Shows the current car's fault-code history as a paged list built on
 * AbstractPathLikeListActivity. loadData asks for the page in pageNo and shows the footer as
 * loading, and onSuccess stores the paging values from the reply, appends the fault codes to the
 * FaultAdapter and sets the footer text.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.FaultAdapter;
import com.tordalia.app.bean.FaultListBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;

public class FaultHistoryListActivity extends AbstractPathLikeListActivity {
	@Override
	protected BaseAdapter createAdapter() {
		FaultAdapter adapter = new FaultAdapter(this, listWidth);
		return adapter;
	}

	@Override
	protected void loadData() {
		Intent intent = getIntent();
		// Without an intent no request is made and the footer does not show loading.
		if (intent == null) {
			return;
		}

		footView.showLoading();
		// The three empty strings leave those request fields blank for this query.
		requestNet("vehicleTroubleCodeHis", PackagePostData.getFaultHis(MyApplication.getCarInfo().objId, "", "", "", pageNo),
				FaultListBean.class);
	}

	@Override
	public void onSuccess(OFNetMessage msg) {
		FaultListBean responseBean = (FaultListBean) msg.responsebean;
		FaultAdapter fAdapter = (FaultAdapter) adapter;
		pageNo = responseBean.pageNo;
		pageSize = responseBean.pages;
		// Rows are appended, so each page adds to the ones already loaded.
		fAdapter.getItems().addAll(responseBean.detail.troubleCodeList);
		// The footer text depends only on whether this reply had rows.
		if (responseBean.detail.troubleCodeList.size() > 0) {
			footView.showFinish(getString(R.string.getalldata));
		}else {
			footView.showFinish(getString(R.string.no_data));
		}
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initList(R.string.fault_his_title, R.dimen.actionbar_leftbtn_width_publiccarlist);
	}
}
