/*
 * Shows the details of one car series: a header with the series image, name, displacement, level
 * and gallery count, and a sticky-header list of its styles. The Series comes from the intent.
 * onCreate fills the header from it at once, then asks the server for the style list. The success
 * callback turns each returned style into a Car row. Taps on the image area, a style row and the
 * right action-bar button each go to a separate listener class that receives this activity.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.CarListAdapter;
import com.tordalia.app.bean.VehicleStyleInfoBean;
import com.tordalia.app.bean.VehicleStyleInfoBean.Style;
import com.tordalia.app.info.Car;
import com.tordalia.app.info.Series;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import java.util.ArrayList;

/**
 * 车系明细
 */
public class VehicleStyleListActivity extends BaseActivtiy {

	Series series;
	String brandId;
	ImageView headerImage;
	TextView seriesNameView;
	TextView displacementView;
	TextView levelView;
	TextView imageCountView;
	StickyListHeadersListView styleListView;

	CarListAdapter styleAdapter;

	private void requestStyleInfo() {
		requestNetWithKey("", "vehicleStyleInfoV1");

		// The request carries the status helper's bind flag and default store id together with the
		// series id.
		requestNet("vehicleStyleInfoV1", PackagePostData.vehicleStyleInfoV1(MyApplication.getStatusHelper().isBind,
				MyApplication.getStatusHelper().defaultStoreId, series.id), VehicleStyleInfoBean.class);
	}

	private void loadStyles(OFBaseBean responseBean) {
		VehicleStyleInfoBean vehicleStyleInfoBean = (VehicleStyleInfoBean) responseBean;
		ArrayList<Style> styleList = vehicleStyleInfoBean.detail.styleList;

		// Rows are appended and never cleared here, so each successful response adds its styles
		// after any already in the adapter.
		for (int i = 0; i < styleList.size(); ++i) {
			Style style = styleList.get(i);
			Car car = new Car();
			// Each style becomes a Car: the style year goes to groupKey, the recommended price to
			// referPrice and the merchant price to dealerPrice.
			car.groupKey = style.styleYear;
			car.styleId = style.styleId;
			car.styleName = style.styleName;
			car.referPrice = style.recommondPrice;
			car.dealerPrice = style.merchantPrice;
			car.interestFree = style.InterestFree;
			styleAdapter.getCarList().add(car);
		}

		styleAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		super.onSuccess(netMessage);
		// This reference comparison relies on threadName being the same literal instance that
		// requestStyleInfo passed to requestNet.
		if (netMessage.threadName == "vehicleStyleInfoV1") {
			loadStyles(netMessage.responsebean);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehiclestyleview);

		// The "series" extra is required; its name, image and header fields are all read below.
		series = getIntent().getParcelableExtra("series");
		brandId = getIntent().getStringExtra("brandId");
		this.setActionBarTitle(series.name);
		actionBar.refreshCars();
		this.setRightTextButton(R.string.ordercardrive, new OrderCardDriveClickListener(this));

		headerImage = (ImageView) findViewById(R.id.styleheadview);
		seriesNameView = (TextView) findViewById(R.id.txt_seriesname);
		displacementView = (TextView) findViewById(R.id.txt_headdisplacement);
		levelView = (TextView) findViewById(R.id.txt_headlevel);
		imageCountView = (TextView) findViewById(R.id.imagecounttxt);

		styleListView = (StickyListHeadersListView) findViewById(R.id.vehiclestylelist);

		styleAdapter = new CarListAdapter(this);
		styleListView.setAdapter(styleAdapter);

		imageCountView.setText(series.galleryCount);
		seriesNameView.setText(series.name);
		displacementView.setText(series.displacementList);
		levelView.setText(series.level);

		findViewById(R.id.imagelayout).setOnClickListener(new ImageLayoutClickListener(this));

		styleListView.setOnItemClickListener(new StyleItemClickListener(this));

		String url = series.imageUrl;
		// The image URL holds a "{0}" placeholder that is replaced with "3" before loading, so
		// "a/{0}/b.jpg" becomes "a/3/b.jpg".
		url = url.replace("{0}", "3");

		// The universal image loader shows the header image with the app's shared display options.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, headerImage, MyApplication.imageLoader);

		// The style request is sent last, once styleAdapter exists, since loadStyles adds rows to
		// it.
		requestStyleInfo();
	}
}
