/*
 * Shows a swipeable gallery of pictures for one vehicle series passed in the intent. onCreate
 * wires the pager and its adapter, then requests the picture list with a cancellable loading
 * dialog. The network callbacks either fill the adapter and show a page counter, or show an error
 * label in place of the counter. The counter and the error label are never visible together, and
 * every path to either one dismisses the loading dialog.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.VehicleProductPicBean;
import com.tordalia.app.info.Series;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.widget.LoadingDialog;

import java.util.ArrayList;

public class VehicleStyleImagePagerActivity extends BaseActivtiy {

	Series series;

	TextView countLabel;
	TextView errorLabel;
	ViewPager imagePager;
	VehicleStylePagerAdapter pagerAdapter;

	/**
	 * Set by requestPictures and null before it runs, hence the null checks before each dismissal.
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Hides the counter and shows the error label; callers set the label's text afterwards.
	 */
	private void showErrorView() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		countLabel.setVisibility(View.GONE);
		errorLabel.setVisibility(View.VISIBLE);
	}

	private void showCountLabel(String text) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		countLabel.setVisibility(View.VISIBLE);
		countLabel.setText(text);
		errorLabel.setVisibility(View.GONE);
	}

	private void showErrorMessage(String message) {
		showErrorView();
		errorLabel.setText(message);
	}

	private void loadPictures(OFBaseBean responseBean) {

		VehicleProductPicBean vehicleProductPicBean = (VehicleProductPicBean) responseBean;
		ArrayList<String> picList = vehicleProductPicBean.detail.picList;
		int size = picList.size();

		// The adapter's own list is cleared and refilled in place, so a repeated response replaces
		// the pages instead of adding more.
		pagerAdapter.getItems().clear();
		for (int i = 0; i < size; ++i) {
			pagerAdapter.getItems().add(picList.get(i));
		}

		pagerAdapter.notifyDataSetChanged();

		// An empty picture list leaves the pager empty and shows the no-picture message instead of
		// a counter.
		if (size > 0) {
			// The first placeholder gets the current page, starting at 1, and the second gets the
			// total; five pictures give 1 and 5.
			showCountLabel(String.format("\u7b2c%1$s\u5f20/\u5171%2$s\u5f20", 1, size));
		} else {
			showErrorMessage(getString(R.string.nogetvehiclepicture));
		}
	}

	private void requestPictures() {
		loadingDialog = LoadingDialog.show(this, "", "vehicleProductPic", true, new VehicleStyleCancelListener(this));
		// The series id selects the pictures. The reply arrives through onSuccess, onResultError
		// or onFailure.
		requestNet("vehicleProductPic", PackagePostData.vehicleProductPic(series.id), VehicleProductPicBean.class);
	}

	@Override
	public void onResultError(OFNetMessage netMessage) {
		// A server-side error shows the response's result note in the error label.
		showErrorMessage(netMessage.responsebean.resultNote);
	}

	@Override
	public void onFailure(OFNetMessage netMessage) {
		// A transport failure shows the message's errors text the same way.
		showErrorMessage(netMessage.errors);
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		loadPictures(netMessage.responsebean);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehiclestyleimagepager);
		// The caller must supply the "series" extra: its name titles the screen and its id is used
		// by requestPictures.
		series = getIntent().getParcelableExtra("series");
		this.setTitle(series.name);
		actionBar.refreshCars();

		countLabel = (TextView) findViewById(R.id.imagecounts);
		errorLabel = (TextView) findViewById(R.id.errorlabel);

		imagePager = (ViewPager) findViewById(R.id.imagepager);
		pagerAdapter = new VehicleStylePagerAdapter(this, this);
		imagePager.setAdapter(pagerAdapter);
		imagePager.setOnPageChangeListener(new VehicleStylePageChangeListener(this));

		// The request is sent last, once pagerAdapter exists, because loadPictures writes into it.
		requestPictures();
	}
}
