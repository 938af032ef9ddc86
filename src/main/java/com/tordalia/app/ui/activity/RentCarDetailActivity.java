/*
 * Shows one rental car: a swipeable image pager with an indicator, and a two-column list of
 * labelled details. onCreate builds the list rows from the tablelefts labels before it requests
 * the detail, and onSuccess then fills the row values by fixed index and adds the picture URLs to
 * the pager. The right title button is given a CallPhoneClickListener for this activity, and the
 * returned phone number is kept in a field of this class.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.adapter.ImagePagerAdapter;
import com.tordalia.app.adapter.ValueListAdapter;
import com.tordalia.app.adapter.ValueListItem;
import com.tordalia.app.bean.RentVehicleInfoBean;
import com.tordalia.app.info.CarOptions;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.util.StringUtils2;
import com.tordalia.oxygen.xthird.viewpage.CirclePageIndicator;

public class RentCarDetailActivity extends BaseActivtiy {

	String[] tableLabels;
	ValueListAdapter infoAdapter;

	ListView listView;

	ViewPager pager;
	ImagePagerAdapter pagerAdapter;

	/**
	 * Creates one row per label with no value; onSuccess sets the values later by position.
	 */
	private void addLabels() {
		for (int i = 0; i < tableLabels.length; i++) {
			ValueListItem item = new ValueListItem(infoAdapter);
			item.leftText = tableLabels[i];
			infoAdapter.getItems().add(item);
		}

		infoAdapter.notifyDataSetChanged();
	}

	private void requestDetail(String recUid) {
		requestNetWithKey("", "vehicleRentDetail");
		requestNet("vehicleRentDetail", PackagePostData.vehicleRentDetail(recUid),
				RentVehicleInfoBean.class);
	}

	String phone;

	/**
	 * Writes values to rows 0 to 11 by index, so tablelefts must list its labels in that order and
	 * have at least 12 entries.
	 */
	@Override
	public void onSuccess(OFNetMessage request) {
		RentVehicleInfoBean bean = (RentVehicleInfoBean) request.responsebean;
		if (bean.detail.picUrl.length > 0) {
			for (String url : bean.detail.picUrl) {
				// Empty URLs are skipped, so the pager shows only the pictures that have an
				// address.
				if (StringUtils2.isEmpty(url)) {
					continue;
				}
				pagerAdapter.getImageUrls().add(url);
			}
		}
		pagerAdapter.notifyDataSetChanged();

		phone = bean.detail.mobilephone;

		infoAdapter
				.setItemValue(0, bean.detail.dailyRentPrice + getString(R.string.yuanoneday1));
		infoAdapter.setItemValue(1, bean.detail.monthRentPrice
				+ getString(R.string.yuanoneday1));
		infoAdapter.setItemValue(2, bean.detail.color);
		String output;
		// Same display rule as the rental list: "1.4T" is kept as it is, and "1.5" becomes "1.5L".
		if (bean.detail.engineDisplacement.contains("T")) {
			output = bean.detail.engineDisplacement; 
		} else {
			output = bean.detail.engineDisplacement + "L";
		}
		infoAdapter.setItemValue(3, output);
		// The transmission code is shown as a label through CarOptions.lookupLabel, called with
		// the transmission code and label arrays.
		String gearboxType = CarOptions.lookupLabel(bean.detail.transmissionType,
				CarOptions.transmissionCodes,
				CarOptions.transmissionLabels);
		infoAdapter.setItemValue(4, gearboxType);
		infoAdapter.setItemValue(5, bean.detail.cityName);
		infoAdapter.setItemValue(6, bean.detail.deptName);
		infoAdapter.setItemValue(7, bean.detail.deposit+ getString(R.string.yuan1));
		infoAdapter
				.setItemValue(8, bean.detail.timeoutPrice + getString(R.string.yuanonehour1));
		infoAdapter.setItemValue(9, bean.detail.mileoutPrice + getString(R.string.yuanonekm1));
		String driveType = CarOptions.lookupLabel(bean.detail.driveMode,
				CarOptions.driveTypeCodes,
				CarOptions.driveTypeLabels);
		infoAdapter.setItemValue(10, driveType);
		infoAdapter.setItemValue(11, bean.detail.vehicleDesc);
		
		infoAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rentcardetail);
		setActionBarTitleRes(R.string.detail);
		actionBar.hideCarButton();
		setRightTextButton(R.string.rentcar, new CallPhoneClickListener(this));

		tableLabels = getResources().getStringArray(R.array.tablelefts);
		TextView titleText = (TextView) findViewById(R.id.txt_vehicletype);
		titleText.setText(getIntent().getStringExtra("title"));

		pager = (ViewPager) findViewById(R.id.secondcarpager);
		pagerAdapter = new ImagePagerAdapter(this);

		pager.setAdapter(pagerAdapter);
		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(pager);

		listView = (ListView) findViewById(R.id.listview);
		infoAdapter = new ValueListAdapter(this);
		listView.setAdapter(infoAdapter);

		// Must run before requestDetail, so the rows exist when onSuccess sets values by index.
		addLabels();

		String recUid = getIntent().getStringExtra("recUid");
		requestDetail(recUid);
	}
}
