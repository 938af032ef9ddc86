/*
 * Download listener that opens every download link in another app through an ACTION_VIEW intent,
 * ignoring the type, size and headers.
 */
package com.tordalia.app.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 下载链接交给系统打开
 */
class WebDownloadListener implements DownloadListener {
	final BaseWebActivity activity;

	WebDownloadListener(BaseWebActivity webActivity) {
		activity = webActivity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// If no app handles the link, startActivity throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
