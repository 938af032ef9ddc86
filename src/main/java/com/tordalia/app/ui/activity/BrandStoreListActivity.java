/*
 * Builds a city-grouped list of stores for a sticky-header list view. onCreate reads productId and
 * brandId from the launching intent, wires the adapter and item click listener, then calls
 * loadCityStores to post a "getCityStore" request. onSuccess flattens every city's store list into
 * StoreInfo rows, each tagged with its city's id and name, and appends them to the adapter. Error
 * and failure callbacks show their text in errorView instead.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.StoreListAdapter;
import com.tordalia.app.bean.GetCityStoreListBean;
import com.tordalia.app.bean.GetCityStoreListBean.City;
import com.tordalia.app.bean.GetCityStoreListBean.Store;
import com.tordalia.app.info.StoreInfo;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import java.util.ArrayList;

public class BrandStoreListActivity extends BaseActivtiy{
	
	StoreListAdapter storeAdapter;
	
	private StickyListHeadersListView stickyListView;
	
	String brandId;
	
	String productId;
	
	TextView errorView;
	
	/**
	 * Uses the car info's vspId when car info exists, otherwise the status helper's, and sends it
	 * with the status helper's cityCode and the intent's productId.
	 */
	private void loadCityStores() {
		String cityCode;
		if(MyApplication.getCarInfo() == null){
			cityCode = MyApplication.getStatusHelper().vspId;
		}else{
			cityCode = MyApplication.getCarInfo().vspId;
		}
		// An empty code from the car info falls back to the status helper's vspId, the same
		// value used when there is no car info.
		if("".equals(cityCode)){
			cityCode = MyApplication.getStatusHelper().vspId;
		}
		requestNetWithKey(null, "getCityStore");
		requestNet("getCityStore" , PackagePostData.getCityStore(cityCode, MyApplication.getStatusHelper().cityCode,productId), GetCityStoreListBean.class);
	}
	
	
	/**
	 * errorView stays visible until onSuccess receives a non-empty city list.
	 */
	private void showMessage(String msg){
		errorView.setVisibility(View.VISIBLE);
		errorView.setText(msg);
	}
	
	
	@Override
	public void onResultError(OFNetMessage msg){
		showMessage(msg.responsebean.resultNote);
	}
	
	@Override
	public void onFailure(OFNetMessage msg){
		showMessage(msg.errors);
	}
	
	@Override
	public void onSuccess(OFNetMessage msg) {
		// Rows are appended without clearing, so rows already in the adapter stay ahead of the new
		// ones.
		ArrayList<City> cityList = ((GetCityStoreListBean) msg.responsebean).detail.cityList;
		for (int i = 0; i <cityList.size(); i++) {
			City city = cityList.get(i);
			String cityId = city.cityId;
			String cityName = city.cityName;
			ArrayList<Store> storeList = city.storeList;
			for (int j = 0; j < storeList.size(); j++) {
				Store store = storeList.get(j);
				StoreInfo storEntity = new StoreInfo();
				storEntity.cityId = cityId;
				storEntity.cityName = cityName;
				storEntity.storeId = store.storeId;
				storEntity.storeName = store.storeName;
				storEntity.salePhone = store.salePhone;
				storEntity.servicePhone = store.servicePhone;
				storEntity.rescuePhone = store.rescuePhone;
				storeAdapter.getStores().add(storEntity);
			}
		}
		// Only an empty city list shows the no-data text; a response with two cities that both
		// have empty store lists hides errorView and leaves the list without new rows.
		if(cityList.size() <= 0){
			showMessage("暂无数据");
		}else{
			errorView.setVisibility(View.GONE);
		}
		storeAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storelist);
		setActionBarTitleRes(R.string.select4s);
		actionBar.hideCarButton();
		brandId = getIntent().getStringExtra("brandId");
		productId = getIntent().getStringExtra("productId");
		stickyListView = (StickyListHeadersListView)findViewById(R.id.stickylistview);
		storeAdapter = new StoreListAdapter(this);
		stickyListView.setAdapter(storeAdapter);
		
		errorView = (TextView)findView(R.id.txt_error);
		
		stickyListView.setOnItemClickListener(new StoreItemClickListener(this));
		
		loadCityStores();
		// onSuccess notifies the adapter again after it adds rows.
		storeAdapter.notifyDataSetChanged();
	}
}
