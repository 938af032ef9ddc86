package com.tordalia.client.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.f.a.b.a.a_2;

class PictureLoadingListener extends com.f.a.b.a.i {

	final PicturePagerAdapter host;

	private final ProgressBar progressBar;

	private final ImageView imageView;

	PictureLoadingListener(PicturePagerAdapter host, ProgressBar progressBar, ImageView imageView) {
		this.host = host;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void a() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void a(a_2 failReason) {
		String message = null;
		// Any other reason leaves the message null, but the toast is still shown.
		switch (failReason) {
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

		Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();

		// The spinner is hidden and a delete icon is shown on every failure.
		progressBar.setVisibility(View.GONE);
		imageView.setImageResource(android.R.drawable.ic_delete);
	}
}
