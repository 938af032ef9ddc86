package com.tordalia.app.ui.base;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * 按下返回键事件
 */
class WebKeyBackListener implements View.OnKeyListener {
	final BaseWebActivity activity;
	private final WebView webVew;

	WebKeyBackListener(BaseWebActivity webActivity, WebView webView) {
		activity = webActivity;
		webVew = webView;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		boolean flag = false;
		// Returning false when there is no history lets the activity handle Back normally.
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webVew.canGoBack()) {
			webVew.goBack();
			flag = true;
		}
		return flag;
	}
}
