package com.tordalia.app.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.AppManager;
import com.tordalia.app.MyApplication;
import com.tordalia.app.f.AppData;
import com.tordalia.app.ui.base.BaseActivtiy;

public class MainHelpPagerActivity extends BaseActivtiy {

	ViewPager pager;

	public Integer[] helpImages = { R.drawable.zryf_help_01, R.drawable.zryf_help_02, R.drawable.zryf_help_03 };

	boolean backPressedOnce = false;

	@Override
	public void onBackPressed() {
		if (backPressedOnce) {
			// 完全退出应用
			AppManager.getInstance().exitApp();
		} else {
			backPressedOnce = true;
			Toast.makeText(this, getString(R.string.double_back_exit), Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new HelpPagerFlagResetTask(this), 2000);
		}
	}

	private void markHelpShown() {
		SharedPreferences.Editor e = AppData.getPreferences(MainHelpPagerActivity.this).edit();
		String flagKey = "1.1_" + MyApplication.getStatusHelper().userName;
		e.putInt(flagKey, 0);
		e.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_pager_help);

		markHelpShown();

		pager = (ViewPager) findViewById(R.id.pager);
		HelpPagerAdapter adapter = new HelpPagerAdapter(this, getSupportFragmentManager());

		pager.setAdapter(adapter);

	}

}
