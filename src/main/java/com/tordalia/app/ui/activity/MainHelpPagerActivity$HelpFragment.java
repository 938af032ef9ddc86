package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.apai.xfinder4personal.zryf.R;

public class MainHelpPagerActivity$HelpFragment extends Fragment {

	private int backgroundResId;

	private boolean showButton = false;

	public static MainHelpPagerActivity$HelpFragment newInstance(int resId, boolean showButton) {
		MainHelpPagerActivity$HelpFragment fragment = new MainHelpPagerActivity$HelpFragment();
		fragment.backgroundResId = resId;
		fragment.showButton = showButton;
		return fragment;
	}

	Button helpButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.pager_help_item, container, false);
		helpButton = (Button) rootView.findViewById(R.id.btn_help);
		if (showButton) {
			helpButton.setVisibility(View.VISIBLE);
		} else {
			helpButton.setVisibility(View.GONE);
		}
		helpButton.setOnClickListener(new HelpFinishClickListener(this));
		rootView.setBackgroundResource(backgroundResId);
		return rootView;
	}
}
