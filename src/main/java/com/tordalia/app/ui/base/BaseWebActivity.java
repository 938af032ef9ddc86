/*
 * Base activity that configures a WebView and its progress bar inside a given root view. Helper
 * objects handle in-page link loading, downloads, progress display and the Back key.
 */
package com.tordalia.app.ui.base;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.apai.xfinder4personal.zryf.R;

@SuppressLint("SetJavaScriptEnabled")
public class BaseWebActivity extends BaseActivtiy {
	/**
	 * The root view must contain views with the ids progressBar and webView.
	 */
	protected WebView initWebView(int rootViewId) {
		View root = findViewById(rootViewId);
		ProgressBar progress = (ProgressBar) root.findViewById(R.id.progressBar);
		// The maximum of 100 matches the 0–100 progress that WebProgressChromeClient passes to
		// setProgress.
		progress.setMax(100);
		WebView webview = (WebView) root.findViewById(R.id.webView);
		webview.canGoBack();
		WebSettings settings = webview.getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		webview.setWebViewClient(new BaseWebViewClient(this));
		webview.setDownloadListener(new WebDownloadListener(this));
		setProgressBarIndeterminateVisibility(true);
		webview.setWebChromeClient(new WebProgressChromeClient(this,progress));
		// WebKeyBackListener steps back through the page history on Back and lets the activity
		// handle Back only when there is no history left.
		webview.setOnKeyListener(new WebKeyBackListener(this,webview));
		return webview;
	}
}
