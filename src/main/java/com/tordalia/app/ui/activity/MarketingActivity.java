/*
 * Variant of the activity list that uses category "2", relabels the title and right button, and
 * makes an initial load for the current car's authId, or an empty id when no car is set.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.ui.dialog.CityStoreDialog;

public class MarketingActivity extends ActivityInfoActivity {
	CityStoreDialog shopDialog;
	@Override
	public String getCategory() {
		return "2";
	}
	@Override
	public void onRightButtonClick() {
		// The store dialog is built on the first tap and reused afterwards, keeping its listener.
		if (shopDialog == null) {
			shopDialog = new CityStoreDialog(this, "");
			shopDialog.setOnStoreSelectedListener(new MarketingSelectionListener(this));
		}
		shopDialog.show();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitleRes(R.string.marketing_title);
		titleView.setText("全部");
		rightButton.setText(getString(R.string.change_4sshop));
		loadList(MyApplication.getCarInfo()!=null?MyApplication.getCarInfo().authId:"",  "");
	}
}
