/*
 * Shows the user's vehicles in a list and opens a screen to add one or a detail screen for one.
 * The list adapter is handed through the application cache to the screens it opens, so they can
 * change it, and a RESULT_OK return only redraws it. The server reply fills a static list that
 * persists across instances of this screen.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.VehicleAdapter;
import com.tordalia.app.bean.VehicleBean;
import com.tordalia.app.bean.VehicleBean.Vehicle;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

public class CarBindActivity extends BaseActivtiy implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener{
	public VehicleAdapter adapter;
	private ListView listView;
	private MyFootView footView;
	/**
	 * Scrolling loads another page only while this is true, and it is set false before each such
	 * load.
	 */
	private boolean loading;
	private int currentPage=0,totalPages=0;
	/**
	 * Static, so it outlives this screen. The adapter is given this same list object.
	 */
	public static ArrayList<Vehicle> vehicleList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carbind_main);
		setActionBarTitle(getString(R.string.vechilemanage));
		setRightTextButton(R.string.addvehicle_title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApplication.cacheObject(VehicleAdapter.carAdapterKey, adapter);
				Intent intent=new Intent(CarBindActivity.this,CarAddActivity.class);
				// The add screen adds to the adapter cached under VehicleAdapter.carAdapterKey. On
				// return only a redraw is needed, not a reload.
				startActivityForResult(intent, 100);
			}
		});

		listView=(ListView)findViewById(R.id.carInfoListView);
		listView.setOnScrollListener(CarBindActivity.this);
		footView=new MyFootView(this);
		// The footer shows the loading and end states. isSelectable false keeps item clicks from
		// landing on it.
		listView.addFooterView(footView,null,false);
		adapter=new VehicleAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		loadVehicles();
	}
	
	public void loadVehicles(){
		footView.showLoading();
		// Asks for page currentPage of the granted vehicles. The reply arrives in onSuccess under
		// "carBind".
		requestNet("carBind", PackagePostData.getGrantedVehicleList(currentPage), VehicleBean.class);
	}
	
	@Override
	public void onResultError(OFNetMessage netMessage) {
		/**
		 * 无数据
		 */
		adapter.setVehicles((ArrayList<Vehicle>)null);
		// Setting the adapter again after clearing it shows the empty list before the footer shows
		// the no-data text.
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		footView.showFinish(getString(R.string.noData));
	};
	
	@Override
	public void onFailure(OFNetMessage netMessage) {
		adapter.setVehicles((ArrayList<Vehicle>)null);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		footView.showFinish(getString(R.string.noData));
	}
	
	@Override
	public void onSuccess(OFNetMessage netMessage) {
		super.onSuccess(netMessage);
		final String threadName = netMessage.threadName;
		if ("carBind".equals(threadName)) {
			VehicleBean vehicleBean=(VehicleBean)netMessage.responsebean;
			// A missing list from the server leaves the previous static vehicleList in place.
			if(vehicleBean!=null&&vehicleBean.detail.vehicleList!=null){
				vehicleList=vehicleBean.detail.vehicleList;
			}
			// Makes sure the list is never null, so size() and the adapter get a list even on the
			// first reply without one.
			if(vehicleList==null){
				vehicleList = new ArrayList<Vehicle>();
			}
			adapter.setVehicles(vehicleList);
			if(vehicleList.size()>0){
				footView.showFinish(getString(R.string.getalldata));
			}else{
				footView.showFinish(getString(R.string.noData));
			}
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the add screen and the detail screens use request code 100. The adapter they got
		// from the cache has already been changed, so a redraw is enough.
		if(requestCode==100&&resultCode==RESULT_OK){
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Vehicle vehicle = adapter.getVehicle(position);
		Intent intent = null;
		// isbind "0" opens the screen for an unbound vehicle, and any other value opens the bound
		// one. Both get the vehicle and the adapter through the cache.
		if(vehicle.isbind.equals("0")){
			intent = new Intent(this, CarSetNoActivity.class);
		}else{
			intent = new Intent(this, CarSetHasActivity.class);
		}
		MyApplication.cacheObject("carInfo", adapter.getVehicle(position));
		MyApplication.cacheObject("carAdapter", adapter);
		startActivityForResult(intent, 100);
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(totalItemCount>0){
			// Stops when the current page is the last one, where the last page is totalPages - 1.
			if(currentPage==totalPages-1)
				return;
			// 滑动到底部时加载更多
			if (firstVisibleItem + visibleItemCount >= totalItemCount && loading) {
				loading = false;// 只允许加载一页，防止出现多余的请求
				loadVehicles();
			}
		}
		
	}
}
