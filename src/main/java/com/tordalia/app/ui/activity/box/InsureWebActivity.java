/*
 * Shows a web page with a title taken from the starting intent. The custom action-bar button is
 * added only when the intent's rightFlag passes StringUtils.isEmptyOrDash as not empty.
 */
package com.tordalia.app.ui.activity.box;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.base.BaseWebActivity;
import com.tordalia.app.util.StringUtils;

public class InsureWebActivity extends BaseWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_help_note);
		Intent intent = getIntent();
		// BoxActivityGroup sets rightFlag to "1" for the navigation item, while
		// OnlineInsureItemClickListener sets none, so their pages differ in this button.
		if (!StringUtils.isEmptyOrDash(intent.getStringExtra("rightFlag"))) {
			setCustomButton();
		}
		setActionBarTitle(intent.getStringExtra("title"));
		WebView webview = initWebView(R.id.weblayout);
		String url = intent.getStringExtra("url");
		webview.loadUrl(url);
	}

}
