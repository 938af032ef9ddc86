/*
 * Shows a paged list of business history entries for one car. onCreate starts from the current
 * car's objId, registers for car changes and sets up the list with an add button. loadData
 * requests page pageNo for carObjId, and onSuccess appends the returned entries and takes pageNo
 * and the page count from the response. A car change or a result code of 1000 reloads from page 0.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.BusinessHistoryAdapter;
import com.tordalia.app.bean.BusinessHisListBean;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.widget.OnCarSelectedListener;

public class BusinessHistoryListActivity extends AbstractPathLikeListActivity implements OnCarSelectedListener{
	
	private String carObjId;
	
	/**
	 * The page is reset and the items cleared before loading, otherwise the new car's entries
	 * would be appended after the old car's rows.
	 */
	private void reloadHistory(){
		this.pageNo = 0;
		((BusinessHistoryAdapter)adapter).getItems().clear();
		adapter.notifyDataSetChanged();
		loadData();
	}
	
	@Override
	protected BaseAdapter createAdapter() {
		return new BusinessHistoryAdapter(this, listWidth);
	}
	
	@Override
	public void onCarSelected(CarInfo carInfo) {
		this.carObjId = carInfo.objId;
		reloadHistory();
	}
	
	@Override
	protected void loadData() {
		footView.showLoading();
		// Cancelling the pending request under the same key keeps an earlier car's response from
		// being appended after a reload.
		cancelRequest("vehicleBusinessHisList");
		requestNet("vehicleBusinessHisList", PackagePostData.findVehicleBusinessHisList(carObjId, "", pageNo), BusinessHisListBean.class);
	}
	
	@Override
	public void onSuccess(OFNetMessage msg) {
		BusinessHisListBean bean = (BusinessHisListBean) msg.responsebean;
		BusinessHistoryAdapter adapter = (BusinessHistoryAdapter)this.adapter;
		pageNo = bean.pageNo;
		pageSize = bean.pages;
		
		for(BusinessHisListBean.Business entry : bean.detail.vehicleBusinessHisList){
			adapter.getItems().add(entry);
		}
		
		// The footer text looks only at this page: a page with entries shows getalldata, an empty
		// page shows no_data even when earlier pages added rows.
		if(bean.detail.vehicleBusinessHisList.size()>0){
			footView.showFinish(getString(R.string.getalldata));
		}else{
			footView.showFinish(getString(R.string.no_data));
		}
		
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any finished activity returning 1000 triggers a reload.
		if(resultCode == 1000){
			reloadHistory();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getCarInfo must be non-null here, since objId is read from it without a check.
		this.carObjId = MyApplication.getCarInfo().objId;
		actionBar.setCarChangeListener(this);
		initList(R.string.business_his_title, R.dimen.actionbar_leftbtn_width_publiccarlist);
		setRightTextButton(R.string.business_his_add_btn, new AddButtonListener(this));
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}

}
