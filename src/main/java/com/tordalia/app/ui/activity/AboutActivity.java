package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.base.BaseActivtiy;

public class AboutActivity extends BaseActivtiy {
	private TextView versionView;
	private TextView copyrightView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_help_about);

		setActionBarTitle(getString(R.string.about));

		versionView = (TextView) findViewById(R.id.shelp_version);
		versionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zryf_ic_launcher, 0, 0, 0);
		StringBuffer sb = new StringBuffer();
		// The version is a literal here and is not read from the installed package, so a new app
		// version does not change this text.
		sb.append(getString(R.string.version)).append("1.1");
		versionView.setText(sb.toString());
		copyrightView = (TextView) findViewById(R.id.shelp_copyright_text);
		copyrightView.setText(getString(R.string.copyright_text));
	}
}
