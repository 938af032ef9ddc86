/*
 * Shows page-loading progress for a WebView on a ProgressBar and hides the bar once loading
 * reaches 100.
 */
package com.tordalia.app.ui.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class WebProgressChromeClient extends WebChromeClient {
	private final ProgressBar progressBar;
	final BaseWebActivity activity;

	WebProgressChromeClient(BaseWebActivity webActivity, ProgressBar bar) {
		activity = webActivity;
		progressBar = bar;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// The bar is hidden only when progress reaches 100 while it is visible; otherwise it is
		// shown and set to the current value, so 40 gives a visible bar at 40 of 100.
		if ((progress == 100) && (progressBar.getVisibility() == View.VISIBLE)) {
			progressBar.setVisibility(View.GONE);
		} else {
			if (progressBar.getVisibility() != View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(progress);
		}
	}
}
