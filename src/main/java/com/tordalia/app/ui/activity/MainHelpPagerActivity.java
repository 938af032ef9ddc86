/*
 * Shows a swipeable help pager of three full-screen images and records that help was seen for the
 * current user. onCreate writes 0 under "1.1_" plus the user name before building the pager, so
 * the flag is set as soon as the screen opens. HelpPagerAdapter builds HelpFragment pages, and
 * each page takes its background image and button visibility from its arguments. Back exits the
 * whole app on a second press.
 */
package com.tordalia.app.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.AppManager;
import com.tordalia.app.MyApplication;
import com.tordalia.app.f.AppData;
import com.tordalia.app.ui.base.BaseActivtiy;

public class MainHelpPagerActivity extends BaseActivtiy {

	ViewPager pager;

	/**
	 * Background images in page order.
	 */
	public Integer[] helpImages = { R.drawable.zryf_help_01, R.drawable.zryf_help_02, R.drawable.zryf_help_03 };

	/**
	 * Set by the first back press; HelpPagerFlagResetTask is posted to run 2000 ms later, and a
	 * second press while it is true exits the app.
	 */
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

	public static class HelpFragment extends Fragment {

		private int backgroundResId;

		private boolean showButton = false;

		/**
		 * The values go into the arguments bundle as well as the fields, because a fragment the
		 * system recreates gets its arguments back but not its fields.
		 */
		public static HelpFragment newInstance(int resId, boolean showButton) {
			HelpFragment fragment = new HelpFragment();
			fragment.backgroundResId = resId;
			fragment.showButton = showButton;
			Bundle args = new Bundle();
			args.putInt("backgroundResId", resId);
			args.putBoolean("showButton", showButton);
			fragment.setArguments(args);
			return fragment;
		}

		Button helpButton;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.pager_help_item, container, false);
			// Reads the arguments again, so a recreated fragment shows the same image and button.
			backgroundResId = getArguments().getInt("backgroundResId");
			showButton = getArguments().getBoolean("showButton");
			helpButton = (Button) rootView.findViewById(R.id.btn_help);
			if (showButton) {
				helpButton.setVisibility(View.VISIBLE);
			} else {
				helpButton.setVisibility(View.GONE);
			}
			// The listener is attached even when the button is hidden; with visibility GONE it
			// receives clicks only on pages where showButton is true.
			helpButton.setOnClickListener(new HelpFinishClickListener(this));
			rootView.setBackgroundResource(backgroundResId);
			return rootView;
		}
	}
}
