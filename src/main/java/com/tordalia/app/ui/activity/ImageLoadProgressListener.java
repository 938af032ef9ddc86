/*
 * Keeps a progress bar in step with one image load in the style pager. The bar is shown when
 * loading starts and hidden when the load completes or fails.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Extends Universal Image Loader's SimpleImageLoadingListener, so only the start, complete and
 * failed callbacks are overridden here. The owning adapter is kept alongside the bar and image
 * view of one page.
 */
class ImageLoadProgressListener extends SimpleImageLoadingListener {
	final VehicleStylePagerAdapter	owner;
	private final ProgressBar		progressBar;
	private final ImageView			imageView;

	ImageLoadProgressListener(VehicleStylePagerAdapter owner, ProgressBar progressBar, ImageView imageView) {
		this.owner = owner;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		progressBar.setVisibility(View.GONE);
		// On failure, the image view gets the platform's delete icon, so the page shows a marker
		// instead of staying empty.
		imageView.setImageResource(android.R.drawable.ic_delete);
	}
}
