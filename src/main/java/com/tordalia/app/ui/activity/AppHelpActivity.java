/*
 * Shows a bundled help page in a WebView, with JavaScript on and the page fitted to the screen
 * width.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.base.BaseActivtiy;

public class AppHelpActivity extends BaseActivtiy {
	private WebView helpWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		setActionBarTitleRes(R.string.help);
		actionBar.hideCarButton();
		helpWebView = (WebView) findViewById(R.id.help_contents);

		helpWebView.getSettings().setJavaScriptEnabled(true);

		helpWebView.getSettings().setUseWideViewPort(true); // 将图片调整到适合webview的大小

		helpWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

		String key = getIntent().getStringExtra("requested_page_key");

		// Only the extra "0" selects the general help page. Any other value, or no extra at all,
		// loads the add-vehicle page.
		if ("0".equals(key)) { // 调用帮助说明页面
			helpWebView.loadUrl("file:///android_asset/help.html");
		} else { // 调用添加车辆说明页面
			helpWebView.loadUrl("file:///android_asset/addVehicleDescription.html");
		}
	}
}
