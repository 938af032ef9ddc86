/*
 * Shows a paged list of rental cars for a city. loadVehicles requests one page, and onSuccess
 * turns each returned vehicle into a RentCarItemData row and appends it to the adapter. The footer
 * view shows loading while a request is under way and then a finish message, an error note or a
 * failure text. The city selector dialog, the refresh button, row taps and scrolling are each
 * passed to their own listener object, which receives this activity.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.RentVehicleListBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.dialog.CityDialog;
import com.tordalia.app.ui.widget.MyFootView;
import com.tordalia.app.util.StringUtils;

import java.util.ArrayList;

public class RentCarActivity extends MenuPathActivity  {

	RentCarListAdapter adapter;
	ListView listView;
	MyFootView footView;

	/**
	 * Set back to true in onFinish after every request, whatever its outcome.
	 */
	boolean ready = true;

	int currentPage;
	int totalPages;
	
	CityDialog messageDialog;

	String poiId;
	String cityCode;

	/**
	 * Page 0 clears the adapter first, so it starts a fresh list; any other page appends to what
	 * is already shown.
	 */
	void loadVehicles(int page) {
		if (page == 0) {
			adapter.getItems().clear();
			adapter.notifyDataSetChanged();
		}

		footView.showLoading();

		// The authId comes from the poiId intent extra when one was given. Otherwise it comes from
		// the current car info, or from the status helper when there is no car info.
		String authId = poiId;
		if (StringUtils.isEmpty(authId)) {
			if (null == MyApplication.getCarInfo()) {
				authId = MyApplication.getStatusHelper().authId;
			} else {
				authId = MyApplication.getCarInfo().authId;
			}
		}

		requestNet("vehicleRentList", PackagePostData
				.vehicleRentList(cityCode, authId, page),
				RentVehicleListBean.class);
	}

	@Override
	public void onResultError(OFNetMessage request) {
		footView.showFinish(request.responsebean.resultNote);
	}

	@Override
	public void onFailure(OFNetMessage errorRequest) {
		footView.showFinish(errorRequest.errors);
	}

	@Override
	public void onRightButtonClick() {
		if(messageDialog == null){
			messageDialog = new CityDialog(this, "");
			messageDialog
				.setSelectListener(new RentCarFilterCallback(this));
		}
		messageDialog.show();
	}

	@Override
	public void onSuccess(OFNetMessage request) {
		RentVehicleListBean bean = (RentVehicleListBean) request.responsebean;
		
		ArrayList<RentVehicleListBean.Info> vehicleList = bean.detail.vehicleList;

		// These store the page number and page count that the server reports for this response.
		currentPage = bean.pageNo;
		totalPages = bean.pages;
		int count = vehicleList.size();
		// The footer text depends only on whether this page returned rows, not on whether more
		// pages remain.
		if (count > 0) {
			footView.showFinish(getString(R.string.getalldata));
		} else {
			footView.showFinish(getString(R.string.no_data));
		}
		for (int i = 0; i < count; i++) {
			RentVehicleListBean.Info car = vehicleList.get(i);

			RentCarItemData item = new RentCarItemData(this);

			item.recUid = car.recUid;
			item.imageUrl = car.picUrl;
			item.seriesName = car.productName;
			item.price = car.dailyRentPrice;

			item.color = car.color;
			item.shopAddress = car.deptName;
			// Displacements already marked turbo stay as they are, and the rest get a litre
			// suffix: "1.4T" stays "1.4T", while "1.5" becomes "1.5L".
			if (car.engineDisplacement.contains("T")) {
				item.output = car.engineDisplacement;
			} else {
				item.output = car.engineDisplacement + "L";
			}

			adapter.getItems().add(item);
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish(OFNetMessage request) {
		super.onFinish(request);
		ready = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rentpager);
		initTitleBar();
		setActionBarTitleRes(R.string.carrental);

		// The title and the first query both use the status helper's city; a city picked later in
		// CityDialog goes to RentCarFilterCallback.
		titleView.setText(MyApplication.getStatusHelper().cityName);
		rightButton.setText(getString(R.string.selectcity));
		cityCode = MyApplication.getStatusHelper().cityCode;

		listView = (ListView) findViewById(R.id.listview);
		footView = new MyFootView(this);
		footView.getRefreshButton().setOnClickListener(
				new RentCarRefreshClickListener(this));
		// The footer is added as not selectable, so item clicks are not raised for it.
		listView.addFooterView(footView, null, false);
		adapter = new RentCarListAdapter(this,this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new RentCarItemClickListener(this));
		listView.setOnScrollListener(new RentCarScrollListener(this));

		poiId = getIntent().getStringExtra("poiId");
		
		loadVehicles(0);
	}
}
