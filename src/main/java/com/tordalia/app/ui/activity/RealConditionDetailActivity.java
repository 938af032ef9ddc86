/*
 * Shows a table of detailed vehicle readings fetched by a realTimeDetect request for the
 * application's current car. onCreate attaches a RealConditionAdapter and sends the request.
 * onSuccess rebuilds every adapter row from the reply: metaTitle fills a header row, and each
 * tableData entry fills the row after it. Errors only show a toast.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.ListView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.RealConditionAdapter;
import com.tordalia.app.adapter.RealConditionItem;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.RealTimeDetectHtmlBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;
import java.util.Timer;

public class RealConditionDetailActivity extends BaseActivtiy {

	private RealConditionAdapter adapter;
	private ListView listView;
	private RealTimeDetectHtmlBean detectBean;

	Timer timer;

	private void requestDetect() {
		CarInfo carInfo = MyApplication.getCarInfo();
		if (carInfo != null) {
			requestNet("realTimeDetect", PackagePostData.realTimeDetect(carInfo.objId), RealTimeDetectHtmlBean.class);
		}
	}

	@Override
	public void onResultError(OFNetMessage message) {
		Toast.makeText(this, message.responsebean.resultNote, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Table entry index lands in adapter row index + 1, because row 0 is the header; element 0 of
	 * the entry is the name.
	 */
	public void setNameCell(ArrayList list, int index) {
		adapter.setItemTitle(index + 1, list.get(0).toString());
	}

	@Override
	public void onFailure(OFNetMessage message) {
		Toast.makeText(this, message.errors, Toast.LENGTH_SHORT).show();
	}

	public void setValueCell(ArrayList list, int index) {
		String value = list.get(1).toString();
		// Element 1 is HTML and is rendered as styled text.
		Spanned spanned = Html.fromHtml(value);
		adapter.setItemSpanned(index + 1, spanned);
	}

	public void setUnitCell(ArrayList list, int index) {
		// Element 2 goes into the row's value cell, so each entry needs at least three elements or
		// get throws.
		adapter.setItemValue(index + 1, list.get(2).toString());
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		super.onSuccess(message);
		detectBean = (RealTimeDetectHtmlBean) message.responsebean;
		ArrayList metaTitle = detectBean.detail.metaTitle;
		ArrayList tableData = detectBean.detail.tableData;
		// Rows are cleared and recreated on each reply, so a shorter reply leaves no old rows
		// behind; an empty tableData yields only the header.
		adapter.getItems().clear();
		// one header row plus one row per table entry
		for (int i = 0; i < 1 + tableData.size(); i++) {
			RealConditionItem item = new RealConditionItem(adapter);
			adapter.getItems().add(item);
		}
		adapter.setItemTitle(0, metaTitle.get(0).toString());
		// metaTitle needs at least two elements: the first is the header title and the second is
		// HTML for the header text.
		String head = metaTitle.get(1).toString();
		Spanned spanned = Html.fromHtml(head);
		adapter.setItemSpanned(0, spanned);
		adapter.setItemValue(0, "说明");

		for (int i = 0; i < tableData.size(); i++) {
			ArrayList list = (ArrayList) tableData.get(i);
			setNameCell(list, i);
			setValueCell(list, i);
			setUnitCell(list, i);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.realcondition_list);
		setActionBarTitleRes(R.string.detailcondition);
		timer = new Timer(true);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new RealConditionAdapter(this);
		listView.setAdapter(adapter);
		requestDetect();
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestNetWithKey("", "realTimeDetect");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
