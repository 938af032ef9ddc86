/*
 * Requests the maintenance guide for the current car's authId (empty when no car is set) and the
 * user's brand, then shows it as a sectioned list. onSuccess turns each guide group into one
 * section of MaintainGuideItem rows inside a single section adapter. That adapter is attached to
 * the ListView only after all groups are added, so a null guide list leaves the list without an
 * adapter.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.MaintainGuideAdapter;
import com.tordalia.app.bean.MaintainGuideBean;
import com.tordalia.app.bean.MaintainGuideBean.MaintainGuide;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.view.SectionAdapter;

import java.util.ArrayList;

public class MaintainGuideActvity extends BaseActivtiy {
	private ListView listView;
	/**
	 * Sections are only appended to this adapter, never cleared.
	 */
	SectionAdapter guideAdapter = new MaintainGuideSectionAdapter(this);
	public void loadGuides() {
		requestNetWithKey("", "getMaintainGuide");
		requestNet("getMaintainGuide", PackagePostData.getMaintainGuide(MyApplication.getCarInfo()==null?"":MyApplication.getCarInfo().authId,MyApplication.getStatusHelper().brandId), MaintainGuideBean.class);
	}
	@Override
	public void onResultError(OFNetMessage netMessage) {
	}
	@Override
	public void onFailure(OFNetMessage netMessage) {
	}
	@Override
	public void onSuccess(OFNetMessage netMessage) {
		int lastSection = 0;
		MaintainGuideBean responsebean = (MaintainGuideBean) netMessage.responsebean;
		ArrayList<MaintainGuide> guideList = responsebean.detail.guideList;
		if (guideList != null) {
			int order = 1, i = 0;
			for (MaintainGuide guide : guideList) {
				ArrayList<MaintainGuideItem> list = new ArrayList<MaintainGuideItem>();
				for (String item : guide.item) {
					MaintainGuideItem mgi = new MaintainGuideItem(this);
					mgi.title = guide.name;
					mgi.content = item;
					// order holds the group index and level holds the 1-based position within the
					// group; for group A with two items and group B with one, the rows get (0,1),
					// (0,2) and (1,1).
					mgi.order = i;
					mgi.level = order;
					order++;
					list.add(mgi);
					lastSection = i;
				}
				// 每组的序号从1重新开始
				if(lastSection != ++i){
					order = 1;
				}
				guideAdapter.addSection(guide.name, new MaintainGuideAdapter(this, list));
			}
			listView.setAdapter(guideAdapter);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintainguide_list);
		setActionBarTitleRes(R.string.guide_title);
		listView = (ListView) findViewById(R.id.listview);
		loadGuides();
	}
}
