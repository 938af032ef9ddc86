/*
 * Settings menu. onCreate binds eight SettingItem rows and registers this activity as the one
 * click listener for all of them. onClick compares the clicked view's id with each row's id and
 * starts the matching screen, passing extras where that screen is given them. The about row also
 * shows a version label made from fixed text.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.activity.box.InsureWebActivity;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.widget.SettingItem;

/**
 * 设置
 */
public class SettingActivity extends BaseActivtiy implements View.OnClickListener {
	private SettingItem userInfoItem;
	private SettingItem accountManageItem;
	private SettingItem helpItem;
	private SettingItem carManagerItem;
	private SettingItem aboutItem;
	private SettingItem serviceItem;
	private SettingItem recommendAppItem;
	private SettingItem complaintItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_main);
		setActionBarTitle(getString(R.string.setting));
		carManagerItem = (SettingItem) findViewById(R.id.carManager);
		carManagerItem.setOnClickListener(this);
		userInfoItem = (SettingItem) findViewById(R.id.userinfo);
		userInfoItem.setOnClickListener(this);
		accountManageItem = (SettingItem) findViewById(R.id.accountmanage);
		accountManageItem.setOnClickListener(this);
		helpItem = (SettingItem) findViewById(R.id.help);
		helpItem.setOnClickListener(this);
		aboutItem = (SettingItem) findViewById(R.id.about);
		// The version label is fixed text, not read from the installed package.
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("V").append("1.1");
		aboutItem.setVersion(stringBuffer.toString());
		aboutItem.setOnClickListener(this);
		serviceItem = (SettingItem) findViewById(R.id.service);
		serviceItem.setOnClickListener(this);
		recommendAppItem = (SettingItem) findViewById(R.id.recommendApp);
		recommendAppItem.setOnClickListener(this);
		complaintItem = (SettingItem) findViewById(R.id.complaintSelect);
		complaintItem.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each branch compares against the row's own id; a view matching none of them does
		// nothing.
		if (v.getId() == carManagerItem.getId()) {
			startActivity(new Intent(this, CarBindActivity.class));
		} else if (v.getId() == userInfoItem.getId()) {
			startActivity(new Intent(this, UserInfoSetActivity.class));
		} else if (v.getId() == helpItem.getId()) {
			Intent intent = new Intent(this, AppHelpActivity.class);
			// Help always opens with page key "0".
			intent.putExtra("requested_page_key", "0");
			startActivity(intent);
		} else if (v.getId() == aboutItem.getId()) {
			startActivity(new Intent(this, AboutActivity.class));
		} else if (v.getId() == serviceItem.getId()) {
			startActivity(new Intent(this, HelpServiceActivity.class));
		} else if (v.getId() == complaintItem.getId()) {
			Intent intent = new Intent(this, ComplaintActivity.class);
			// Passes "1" under the ComplaintActivity.extraKey key.
			intent.putExtra(ComplaintActivity.extraKey, "1");
			startActivity(intent);
		} else if (v.getId() == recommendAppItem.getId()) {
			// The recommended-apps row reuses the web-view screen, given a title and a fixed page
			// address.
			Intent intent = new Intent(this, InsureWebActivity.class);
			intent.putExtra("title", getString(R.string.recommendApp));
			intent.putExtra("url", "http://wap.appvendor.example/applist.html");
			startActivity(intent);
		} else if (v.getId() == accountManageItem.getId()) {
			// The account management row opens the logout screen.
			startActivity(new Intent(this, LogoutActivity.class));
		}
	}
}
