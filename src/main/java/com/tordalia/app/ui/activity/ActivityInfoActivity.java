/*
 * Abstract paged list of items for one category, which a subclass supplies through getCategory and
 * which is read once in onCreate. loadList stores the sort and search terms and requests the page
 * held in pageNo. onSuccess takes the page number and page count from the response and appends its
 * items, while the footer shows loading, end or error text. resetList rewinds paging so that the
 * next load starts over.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.adapter.BrandsNewsAdapter;
import com.tordalia.app.bean.ActivityInfoBean;
import com.tordalia.app.bean.ActivityInfoBean.BrandsNews;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

public abstract class ActivityInfoActivity extends MenuPathActivity {

	private BrandsNewsAdapter adapter;

	private MyFootView footView;

	int pageNo = 0;

	private ListView listView;

	private final int pageSize = 10;

	boolean hasMore = true;

	int pages = 0;

	String category, sortCriteria, searchKey;

	public void resetList() {
		// Removing the footer before adding it again keeps exactly one footer. Resetting pageNo
		// makes the next loadList clear the old rows.
		listView.removeFooterView(footView);
		listView.addFooterView(footView, null, false);
		listView.setAdapter(adapter);
		pageNo = 0;
		hasMore = true;
	}

	@Override
	public void onResultError(OFNetMessage ofnetmessage) {
		footView.showFinish(ofnetmessage.responsebean.resultNote);
	}

	public void loadList(String sortCriteria, String searchKey) {
		this.sortCriteria = sortCriteria;
		this.searchKey = searchKey;
		// Only a first-page load clears the existing rows; later pages append to them.
		if (pageNo == 0) {
			adapter.getNewsList().clear();
			adapter.notifyDataSetChanged();
		}
		footView.showLoading();
		requestNet("getActivityInfoList", PackagePostData.cmsList4zt(category, searchKey, sortCriteria, pageNo), ActivityInfoBean.class);
	}

	public abstract String getCategory();

	@Override
	public void onFailure(OFNetMessage ofnetmessage) {
		footView.showFinish(ofnetmessage.errors);
	}

	@Override
	public void onFinish(OFNetMessage ofnetmessage) {
		hasMore = true;
		super.onFinish(ofnetmessage);
	}

	@Override
	public void onSuccess(OFNetMessage ofnetmessage) {
		ActivityInfoBean bb = (ActivityInfoBean) ofnetmessage.responsebean;
		pageNo = bb.pageNo;
		pages = bb.pages;
		ArrayList<BrandsNews> historyList = bb.detail.historyList;
		int countsize = historyList.size();
		for (BrandsNews brandsNews : historyList) {
			adapter.getNewsList().add(brandsNews);
		}
		// The adapter is notified only when rows were appended. An empty page leaves the list as
		// it was, and the footer shows a no-information message.
		if (countsize > 0) {
			footView.showFinish(getString(R.string.getalldata));
			adapter.notifyDataSetChanged();
		} else {
			footView.showFinish("没有信息");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityinfo);
		initTitleBar();
		category = getCategory();

		listView = (ListView) findViewById(R.id.listview);

		adapter = new BrandsNewsAdapter(this);
		footView = new MyFootView(this);
		listView.addFooterView(footView, null, false);
		listView.setAdapter(adapter);
		// The footer starts in the loading state, though no request is sent from here.
		footView.showLoading();
		listView.setOnItemClickListener(new ActivityInfoItemClickListener(this));
		listView.setOnScrollListener(new ActivityScrollListener(this));
	}
}
