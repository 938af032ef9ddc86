/*
 * Lists second-hand cars for the current city page by page, filtered by year, brand and price.
 * onCreate builds three radio groups from paired label and value string arrays and sets a footer
 * and an adapter over carList. It then calls loadCarList, which clears the list when pageNo is 0
 * and posts a request with the current filters, city, page size and page number. onSuccess takes
 * the page number and page count from the reply, appends the new cars and sets the footer text,
 * while onResultError shows the server's note in the footer. The filter button listeners, scroll
 * listener, city dialog callback and delayed reset task all receive this activity.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.CarClickListener;
import com.tordalia.app.adapter.CarGridAdapter;
import com.tordalia.app.bean.SecondHandCarBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.dialog.CityDialog;
import com.tordalia.app.ui.view.StateRadioButton;
import com.tordalia.app.ui.widget.MyFootView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class SecondHandCarActivity extends MenuPathActivity {
	private ListView listView;
	/**
	 * Backing list shared with carAdapter; each reply appends to it, and a request with pageNo 0
	 * clears it through the adapter first.
	 */
	ArrayList<SecondHandCarBean.SecondHandCar> carList = new ArrayList<SecondHandCarBean.SecondHandCar>();
	private CarGridAdapter carAdapter;
	DisplayImageOptions imageOptions2;
	CarClickListener carListCallback = new SecondHandCarItemClickListener(this);
	RadioGroup yearGroup;
	RadioGroup brandGroup;
	RadioGroup priceGroup;
	/**
	 * Filter values sent with each request; the three selection strings beside them start empty.
	 */
	String yearFilter;
	String brandFilter;
	String priceFilter;
	String yearSelection = "";
	String brandSelection = "";
	String priceSelection = "";
	String cityCode;
	/**
	 * Page number sent with the next request; onSuccess overwrites it with the page the server
	 * reports.
	 */
	int pageNo = 0;
	/**
	 * Each request asks for at most 10 cars.
	 */
	private final int pageSize = 10;
	/**
	 * Set back to true in onFinish.
	 */
	boolean needReload = true;
	MyFootView footView;
	/**
	 * Page count from the last successful reply.
	 */
	int totalPages = 0;
	/**
	 * Created on the first right-button tap and reused afterwards.
	 */
	CityDialog filterDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_grid);
		initTitleBar();

		setActionBarTitleRes(R.string.secondcard_title);
		actionBar.refreshCars();
		titleView.setText(MyApplication.getStatusHelper().cityName);
		rightButton.setText(getString(R.string.selectcity));
		// The starting city comes from the status helper, and its name is shown in the title.
		cityCode = MyApplication.getStatusHelper().cityCode;

		// One LayoutParams instance, with 10 and 5 pixel margins, is shared by every button in all
		// three groups.
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 5, 10, 5);
		yearGroup = (RadioGroup) findViewById(R.id.rg_year);
		brandGroup = (RadioGroup) findViewById(R.id.rg_brand);
		priceGroup = (RadioGroup) findViewById(R.id.rg_price);

		// Label and value arrays are read by the same index, so each value array must be at least
		// as long as its label array or the loops below throw.
		String[] yearLabel = getResources().getStringArray(R.array.year_entries);
		String[] yearValue = getResources().getStringArray(R.array.year_value);

		String[] brandLabel = getResources().getStringArray(R.array.brand_entries);
		String[] brandValue = getResources().getStringArray(R.array.brand_value);

		String[] priceLabel = getResources().getStringArray(R.array.price_entries);
		String[] priceValue = getResources().getStringArray(R.array.price_value);

		imageOptions2 = new DisplayImageOptions.Builder().showStubImage(R.drawable.defultcaricon).showImageForEmptyUri(R.drawable.defultcaricon).cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();
		listView = (ListView) findViewById(R.id.listview);
		footView = new MyFootView(this);
		// The footer is added as not selectable; it only shows loading or finish text.
		listView.addFooterView(footView, null, false);

		carAdapter = new CarGridAdapter(this, carList);
		listView.setAdapter(carAdapter);
		carAdapter.setClickListener(carListCallback);
		footView.showLoading();
		int yearLength = yearLabel.length;
		int brandLength = brandLabel.length;
		int priceLength = priceLabel.length;
		for (int i = 0; i < yearLength; i++) {
			View radioButton = createYearButton(yearLabel[i], yearValue[i], i);
			yearGroup.addView(radioButton, params);
		}

		for (int i = 0; i < brandLength; i++) {
			View radioButton = createBrandButton(brandLabel[i], brandValue[i]);
			brandGroup.addView(radioButton, params);
		}

		for (int i = 0; i < priceLength; i++) {
			View radioButton = createPriceButton(priceLabel[i], priceValue[i]);
			priceGroup.addView(radioButton, params);
		}

		listView.setClickable(false);
		listView.setOnScrollListener(new SecondHandCarScrollListener(this));

		loadCarList();
	}

	// 通过getApplication()获取context
	private View createYearButton(String label, final String yearValue, int pos) {
		// Uses the application context and the same normal and pressed drawables as the other
		// filter buttons; the click listener carries this button's year value.
		StateRadioButton radioButton = new StateRadioButton(getApplication());
		radioButton.applyStateStyle(label, R.drawable.trans, R.drawable.secondhand_button_pressed);
		radioButton.setOnClickListener(new SecondHandCarTypeFilterListener(this, radioButton, yearValue));
		return radioButton;
	}

	private View createBrandButton(String label, final String brandValue) {
		// Built like the year buttons, but the listener carries a brand value.
		StateRadioButton radioButton = new StateRadioButton(getApplication());
		radioButton.applyStateStyle(label, R.drawable.trans, R.drawable.secondhand_button_pressed);
		radioButton.setOnClickListener(new SecondHandCarBrandFilterListener(this, radioButton, brandValue));

		return radioButton;
	}

	private View createPriceButton(String label, final String priceValue) {
		// Built like the year buttons, but the listener carries a price value.
		StateRadioButton radioButton = new StateRadioButton(getApplication());

		radioButton.applyStateStyle(label, R.drawable.trans, R.drawable.secondhand_button_pressed);

		radioButton.setOnClickListener(new SecondHandCarPriceFilterListener(this, radioButton, priceValue));
		return radioButton;
	}

	public void loadCarList() {
		// A first-page load empties the adapter first, so results for a new filter or city are not
		// mixed with earlier ones.
		if (pageNo == 0) {
			carAdapter.clear();
			carAdapter.notifyDataSetChanged();

		}
		footView.showLoading();

		String msg = null;
		// With no car info loaded, the status helper's authId is sent.
		String serverPassword = MyApplication.getCarInfo() == null ? MyApplication.getStatusHelper().authId : MyApplication.getCarInfo().authId;
		// The three filters, the city code, the page size and the page number all go into one
		// request body.
		msg = PackagePostData.getSecondhandVehicleList(yearFilter, brandFilter, priceFilter, cityCode, serverPassword, pageSize, pageNo);

		// The reply is parsed into SecondHandCarBean, which onSuccess casts back.
		requestNet("getSecondhandVehicleList", msg, SecondHandCarBean.class);
	}

	@Override
	public void onResultError(OFNetMessage message) {
		// Ends the loading footer with the server's note.
		footView.showFinish(message.responsebean.resultNote);
	}

	@Override
	public void onFailure(OFNetMessage message) {

	}

	@Override
	public void onRightButtonClick() {
		if (filterDialog == null) {
			filterDialog = new CityDialog(this, "");
			filterDialog.setSelectListener(new SecondHandCarFilterCallback(this));
		}
		filterDialog.show();
	}

	@Override
	public void onFinish(OFNetMessage message) {
		// Reset before the superclass handles the finish.
		needReload = true;
		super.onFinish(message);
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		SecondHandCarBean respBean = (SecondHandCarBean) message.responsebean;
		// The page number and count come from the server and are not incremented here.
		pageNo = respBean.pageNo;
		totalPages = respBean.pages;
		ArrayList<SecondHandCarBean.SecondHandCar> vehicleList = respBean.detail.vehicleList;

		// Only this page's size picks the footer text. A page with cars shows the all-loaded
		// string, and an empty page shows "没有信息" even if earlier pages filled the list.
		int newListSize = vehicleList.size();

		for (SecondHandCarBean.SecondHandCar car : vehicleList) {
			car.picUrl = car.picUrl;
			carList.add(car);
		}
		if (newListSize > 0) {
			footView.showFinish(getString(R.string.getalldata));
		} else {
			footView.showFinish("没有信息");
		}

		// One notify after the loop redraws the list with every appended car.
		carAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		// The reset task runs one second after resume, through a Handler created on the thread
		// running onResume.
		new Handler().postDelayed(new SecondHandCarRadioResetTask(this), 1000);
		super.onResume();
	}

}
