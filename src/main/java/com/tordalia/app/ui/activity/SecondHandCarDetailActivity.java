/*
 * Shows one second-hand car. onCreate sets up a photo pager with a circle indicator and a tabbed
 * detail pager, reads the record id from the "recUid" extra and calls loadDetail. onSuccess stores
 * the whole reply as carBean, adds each non-empty photo url to the photo adapter and fills the
 * name, displacement and colour views. This activity is passed to CarDetailPagerAdapter as its
 * VehicleDetailCallback, so the tab pages can read the stored reply through getCarBean. The detail
 * pager's adapter is notified only after setCarBean has run.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.adapter.ImagePagerAdapter;
import com.tordalia.app.bean.SecondHandCarBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.util.StringUtils2;
import com.tordalia.app.util.VehicleDetailCallback;
import com.tordalia.oxygen.xthird.viewpage.CirclePageIndicator;
import com.tordalia.oxygen.xthird.viewpage.TabPageIndicator;

public class SecondHandCarDetailActivity extends BaseActivtiy implements VehicleDetailCallback {
	private TextView productNameView;
	private ViewPager carPicPager;
	private TextView displacementView;
	private TextView colorView;
	private ImagePagerAdapter picAdapter;
	private ViewPager detailPager;
	private TabPageIndicator tabIndicator;
	private CarDetailPagerAdapter pagerAdapter;
	/**
	 * Taken from the reply's mobilephone; no view in this class shows it.
	 */
	private String sellerPhone;
	/**
	 * Null until the first successful reply, so getCarBean returns null before then.
	 */
	private SecondHandCarBean carBean;
	private String vehicleRecUid;

	public void loadDetail() {
		// Key and thread name are the same string.
		requestNetWithKey("", "getSecondhandVehicleDetail");
		String msg = PackagePostData.getSecondhandVehicleInfo(vehicleRecUid);
		requestNet("getSecondhandVehicleDetail", msg, SecondHandCarBean.class);
	}

	public void setCarBean(SecondHandCarBean carBean) {
		this.carBean = carBean;
	}

	@Override
	public void onResultError(OFNetMessage message) {
	}

	@Override
	public SecondHandCarBean getCarBean() {
		return carBean;
	}

	@Override
	public void onFailure(OFNetMessage message) {
	}

	@Override
	public void onSuccess(OFNetMessage message) {
		SecondHandCarBean respBean = (SecondHandCarBean) message.responsebean;

		setCarBean(respBean);

		// Empty urls are skipped, so fewer photos than numPics may be added.
		final int numPics = respBean.detail.picUrl.length;
		if (numPics > 0) {
			for (String url : respBean.detail.picUrl) {
				if (!StringUtils2.isEmpty(url)) {
					picAdapter.getImageUrls().add(url);
				}
			}
		}

		picAdapter.notifyDataSetChanged();
		productNameView.setText(respBean.detail.productName);
		sellerPhone = respBean.detail.mobilephone;
		displacementView.setText(respBean.detail.displacement);
		colorView.setText(respBean.detail.color);
		detailPager.getAdapter().notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondhanddetail_pager);
		setActionBarTitleRes(R.string.secondcardetail_title);
		actionBar.refreshCars();
		productNameView = (TextView) findViewById(R.id.productname);

		displacementView = (TextView) findViewById(R.id.displacement);
		colorView = (TextView) findViewById(R.id.color);

		detailPager = (ViewPager) findViewById(R.id.pager);
		tabIndicator = (TabPageIndicator) findViewById(R.id.tabindicator);
		pagerAdapter = new CarDetailPagerAdapter(getSupportFragmentManager(), this);
		// Keeps up to three pages on each side of the current one in memory.
		detailPager.setOffscreenPageLimit(3);
		detailPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(detailPager);

		carPicPager = (ViewPager) findViewById(R.id.secondcarpager);
		picAdapter = new ImagePagerAdapter(this);
		carPicPager.setAdapter(picAdapter);
		carPicPager.setOffscreenPageLimit(3);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(carPicPager);

		Bundle b = getIntent().getExtras();
		// loadDetail sends this id, so it must be read before the call.
		vehicleRecUid = b.getString("recUid");
		loadDetail();
	}
}
