package com.tordalia.client.ui.activity;

import android.os.Bundle;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.client.ui.fragment.MainNearByFragment;

public class MainNearbyActivity extends BaseActivtiy{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_chat_fragment_layout);
		// add is used instead of replace. It only runs on first creation, so the restored fragment
		// is not stacked on.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.content, new MainNearByFragment()).commit();
		}
	}
	
}
