/*
 * Pages through public vehicles near a point given by the intent's longitude and latitude extras.
 * loadData asks for page pageNo, and onSuccess appends that page's vehicles to the adapter and
 * takes the paging numbers from the reply. The refresh button calls reload, which empties the list
 * and starts again from page 0.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.adapter.VehicleListAdapter;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.bean.VehicleListBean.Vehicle;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;

public class CarForPublicListActivity extends AbstractPathLikeListActivity {
	
	@Override
	protected BaseAdapter createAdapter() {
		return new VehicleListAdapter(this, listWidth);
	}
	
	@Override
	protected void loadData() {
		cancelRequest("findVehicleListByPoint");
		// Without an intent no request is sent; a running one was cancelled just above.
		if (getIntent() != null) {
			String longitude = getIntent().getStringExtra("longitude");
			String latitude = getIntent().getStringExtra("latitude");
			footView.showLoading();
			requestNet("findVehicleListByPoint",PackagePostData.findVehicleListByPoint(latitude,longitude, pageNo), VehicleListBean.class);
		}
	}

	/**
	 * Clears the loaded flag, the page and the items before asking again, so the first reply fills
	 * an empty list.
	 */
	protected void reload() {
		loaded = false;
		pageNo = 0;
		VehicleListAdapter adapter = ((VehicleListAdapter) this.adapter);
		adapter.getItems().clear();
		adapter.notifyDataSetChanged();
		loadData();
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		final VehicleListBean bean = (VehicleListBean) netMessage.responsebean;
		VehicleListAdapter adapter = ((VehicleListAdapter) this.adapter);
		// pageNo and pageSize come from the reply, and pageSize takes its pages count.
		pageNo = bean.pageNo;
		pageSize = bean.pages;
		for (Vehicle vehicle : bean.detail.vehicleList) {
			adapter.getItems().add(vehicle);
		}
		// The footer text depends on whether this reply had vehicles. A later empty page shows
		// no-data even if earlier pages filled the list.
		if(bean.detail.vehicleList.size()>0){
			footView.showFinish(getString(R.string.getalldata));
		}else{
			footView.showFinish(getString(R.string.no_data));
		}
		this.adapter.notifyDataSetChanged();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Builds the list with its title and the left-button width set for this screen. The
		// adapter comes from createAdapter.
		initList(R.string.public_car_list_title, R.dimen.actionbar_leftbtn_width_publiccarlist);
		listView.setOnItemClickListener(new CarForPublicListItemClickListener(this));
		actionBar.setRightButton(new CarForPublicListRefreshClickListener(this));
	}
}
