/*
 * Lists insurance companies fetched from the server. onCreate sets up the list and adapter and
 * sends the insureCorpList request. onSuccess replaces the adapter's data with the returned
 * corpList and redraws the list. A tap on a row opens that company's page through
 * OnlineInsureItemClickListener.
 */
package com.tordalia.app.ui.activity.box;

import android.os.Bundle;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.InsureCorpListBean;
import com.tordalia.app.bean.InsureCorpListBean.Insure;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;

public class OnlineInsureActivity extends BaseActivtiy {
	ListView listView;
	OnlineInsureAdapter  adapter;

	private void loadCorpList() {
		requestNetWithKey("", "insureCorpList");
		requestNet("insureCorpList", PackagePostData.insureCorpList(), InsureCorpListBean.class);
	}

	@Override
	public void onSuccess(OFNetMessage result) {
		// The base handling runs before the response is read.
		super.onSuccess(result);
		InsureCorpListBean response = (InsureCorpListBean) result.responsebean;
		adapter.clear();
		// A raw cast: it compiles without element checks and throws ClassCastException at runtime
		// if corpList is not an ArrayList.
		ArrayList<Insure> list = (ArrayList) response.detail.corpList;
		adapter.setInsures(list);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onlineinsure);
		setActionBarTitle("在线投保");
		setCustomButton();
		listView = (ListView) findView(R.id.listView1);
		adapter =  new OnlineInsureAdapter(this);
		// The adapter is attached before loadCorpList, so it exists by the time onSuccess fills
		// it.
		listView.setAdapter(adapter);
		loadCorpList();
		listView.setOnItemClickListener(new OnlineInsureItemClickListener(this));
	}


}
