/*
 * Drives one ProgressBar and ImageView for an image load in PicturePagerAdapter. The spinner shows
 * when loading starts and hides on success or failure. On failure, a toast names the error and the
 * image becomes the platform delete icon.
 */
package com.tordalia.client.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class PictureLoadingListener extends SimpleImageLoadingListener {

	final PicturePagerAdapter host;

	private final ProgressBar progressBar;

	private final ImageView imageView;

	PictureLoadingListener(PicturePagerAdapter host, ProgressBar progressBar, ImageView imageView) {
		this.host = host;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String message = null;
		// Turns the loader's failure type into text; any type other than IO_ERROR, OUT_OF_MEMORY
		// or UNKNOWN leaves message null.
		switch (failReason.getType()) {
		case IO_ERROR:
			message = "Input/Output error";
			break;
		case OUT_OF_MEMORY:
			message = "Out Of Memory error";
			break;
		case UNKNOWN:
			message = "Unknown error";
			break;
		default:
			break;
		}

		// Uses the adapter's context, since the listener holds none of its own.
		Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();

		progressBar.setVisibility(View.GONE);
		imageView.setImageResource(android.R.drawable.ic_delete);
	}
}
