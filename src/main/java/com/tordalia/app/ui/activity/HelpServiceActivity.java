/*
 * Shows the service terms page: it sets the layout and title, then loads
 * MyApplication.serviceItemUrl into the WebView that the base class sets up.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.ui.base.BaseWebActivity;

public class HelpServiceActivity extends BaseWebActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_help_note);
		setActionBarTitle(getString(R.string.service_tip));
		WebView webView = initWebView(R.id.weblayout);
		webView.loadUrl(MyApplication.serviceItemUrl);
	}
}
