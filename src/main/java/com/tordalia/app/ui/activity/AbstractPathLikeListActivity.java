/*
 * Base for paged list screens that share one layout: a list view with a footer that shows loading,
 * retry or end-of-list states. initList must run after onCreate has set that layout, because it
 * looks up the list view there. It takes the adapter from createAdapter and ends by calling
 * loadData. The network callbacks then drive the footer, and onFinish sets loaded.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;

/**
 * 列表页面相关基类
 */
public abstract class AbstractPathLikeListActivity extends BaseActivtiy {

	protected BaseAdapter adapter;
	protected ListView listView;
	protected int pageNo;
	protected int pageSize;
	protected MyFootView footView;
	protected boolean loaded;
	protected int listWidth = 0;

	protected abstract BaseAdapter createAdapter();

	protected void initList(int titleId, int listWidthId) {
		setActionBarTitleRes(titleId);
		// The given dimension sets the width of the left action bar button and is also kept in
		// listWidth for subclasses.
		listWidth = getResources().getDimensionPixelSize(listWidthId);
		RelativeLayout.LayoutParams menuLayoutParams = (RelativeLayout.LayoutParams) actionBar.getLeftButton().getLayoutParams();
		menuLayoutParams.width = listWidth;
		actionBar.getLeftButton().setLayoutParams(menuLayoutParams);
		listView = (ListView) findViewById(R.id.listview);
		adapter = createAdapter();
		footView = new MyFootView(this);
		footView.getRefreshButton().setOnClickListener(createFootClickListener());
		// The footer is added before setAdapter, as older Android list views require. It is marked
		// not selectable, so item clicks never land on it.
		listView.addFooterView(footView, null, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PathListItemClickListener(this));
		listView.setOnScrollListener(new PathListScrollListener(this));
		loadData();
	}

	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onResultError(OFNetMessage ofnetmessage) {
		footView.showFinish(ofnetmessage.responsebean.resultNote);
	}

	protected abstract void loadData();

	@Override
	public void onFailure(OFNetMessage ofnetmessage) {
		// A failure on the first page offers a retry in the footer. On later pages the footer only
		// shows the server note, and rows already loaded stay.
		if (pageNo == 0) {
			footView.showFailure(ofnetmessage.errors); // 显示失败，点击重试
		} else {
			footView.showFinish(ofnetmessage.responsebean.resultNote);
		}
	}

	protected View.OnClickListener createFootClickListener() {
		return new PathListClickListener(this);
	}

	@Override
	public void onFinish(OFNetMessage ofnetmessage) {
		super.onFinish(ofnetmessage);
		loaded = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_car_list);
	}
}
