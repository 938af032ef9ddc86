/*
 * WebViewClient that loads every requested URL itself and returns true.
 */
package com.tordalia.app.ui.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在当前WebView中打开链接
 */
class BaseWebViewClient extends WebViewClient {
	final BaseWebActivity activity;

	BaseWebViewClient(BaseWebActivity webActivity) {
		activity = webActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL into the same view keeps each clicked link inside this WebView.
		view.loadUrl(url);
		return true;
	}
}
