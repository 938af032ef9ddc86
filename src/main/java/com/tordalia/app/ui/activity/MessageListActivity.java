/*
 * Shows a paged list of messages of one type, taken from the msgType intent extra. onCreate and
 * onNewIntent both set the title and call requestMessages, which shows the loading footer and
 * posts msgListPage for msgType and pageNo. Each successful page is appended to the adapter and
 * records the returned page number and page count. Errors and empty pages leave the footer showing
 * a message, and scrolling is handed to MessageListScrollListener.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.MsgListPageBean;
import com.tordalia.app.bean.MsgListPageBean.MsgItem;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.HashMap;

public class MessageListActivity extends BaseActivtiy {
	ListView listView;
	boolean loading;
	MessageListAdapter adapter;
	MyFootView footView;
	int pageNo;
	int pageCount;
	static HashMap<String, Integer> typeTitleMap = new HashMap<String, Integer>();
	static {
		typeTitleMap.put("17", R.string.car_ignition_msg);
		typeTitleMap.put("1", R.string.car_trouble_msg);
		typeTitleMap.put("7", R.string.car_crash_msg);
		typeTitleMap.put("2", R.string.car_service_msg);
		typeTitleMap.put("8", R.string.low_voltage_msg);
		typeTitleMap.put("9", R.string.offline_msg);
		typeTitleMap.put("12", R.string.car_outspeed_msg);
		typeTitleMap.put("16", R.string.car_insure_msg);
		typeTitleMap.put("15", R.string.car_yearcheck_msg);
		typeTitleMap.put("10", R.string.car_ispull_msg);
		typeTitleMap.put("18", R.string.news_msg);
	}

	String msgType; // 当前的消息类型

	/**
	 * 页面标题，根据消息类型切换
	 */
	private void updateTitle() {
		// Types missing from typeTitleMap, including a null msgType, get the generic messagealert
		// title.
		Integer titleId = typeTitleMap.get(msgType);
		setActionBarTitleRes(titleId == null ? R.string.messagealert : titleId);
		MyApplication.counts.put(msgType, 0);
		MyApplication.getTotalCount();
	}

	final void requestMessages() {
		footView.showLoading();
		requestNet("msgListPage", PackagePostData.msgListPage(msgType, pageNo), MsgListPageBean.class);
	}

	@Override
	public void onResultError(OFNetMessage netMessage) {
		footView.showFinish(netMessage.responsebean.resultNote);
	}

	@Override
	public void onFailure(OFNetMessage netMessage) {
		footView.showFinish(netMessage.errors);
	}

	@Override
	public void onFinish(OFNetMessage netMessage) {
		super.onFinish(netMessage);
		loading = true;
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		super.onSuccess(netMessage);
		MsgListPageBean bean = (MsgListPageBean) netMessage.responsebean;
		pageNo = bean.pageNo;
		pageCount = bean.pages;
		// Messages are appended, so earlier pages stay in the list.
		for (MsgItem message : bean.detail.msgList) {
			adapter.getMessages().add(message);
		}
		// A page with any messages removes the footer; an empty page keeps it and shows no_data.
		if (bean.detail.msgList.size() > 0) {
			listView.removeFooterView(footView);
		} else {
			footView.showFinish(getString(R.string.no_data));
		}
		adapter.notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messagetypelist);
		msgType = getIntent().getStringExtra("msgType");
		updateTitle();
		listView = (ListView) findViewById(R.id.listView1);
		adapter = new MessageListAdapter(this, this);
		footView = new MyFootView(this);
		// The footer is added before setAdapter and is not selectable.
		listView.addFooterView(footView, null, false);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new MessageListScrollListener(this));

		requestMessages();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// The new intent replaces the old one, and the list is requested again for the new type.
		msgType = getIntent().getStringExtra("msgType");
		updateTitle();
		// Resets to 0, the same value a fresh activity starts with.
		pageNo = 0;
		adapter.getMessages().clear();
		adapter.notifyDataSetChanged();
		// Removing before re-adding keeps exactly one footer, whether or not onSuccess removed it.
		listView.removeFooterView(footView);
		listView.addFooterView(footView, null, false);
		requestMessages();
	}
}
