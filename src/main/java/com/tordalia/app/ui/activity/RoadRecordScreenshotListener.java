/*
 * Receives a map screenshot and writes it as a PNG into the app's disk cache directory, named
 * after the current time. When compression succeeds, it hands the file to
 * StringUtils.shareContent, along with the car number and the car number followed by the date.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.AMap;
import com.tordalia.app.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class RoadRecordScreenshotListener implements AMap.onMapPrintScreenListener {
	private final String suffix;
	private final String title;
	final RoadRecodeMapActivity activity;

	/**
	 * Kept as a field so the finally block can close the stream opened in the try block.
	 */
	FileOutputStream fileOutputStream = null;

	RoadRecordScreenshotListener(RoadRecodeMapActivity activity,
			String carNumber, String date) {
		super();
		this.activity = activity;
		this.title = carNumber;
		this.suffix = date;
	}

	@Override
	public void onMapPrint(Drawable drawable) {
		// Assumes the map delivers a BitmapDrawable; any other drawable type throws
		// ClassCastException here.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
		Bitmap bitmap = bitmapDrawable.getBitmap();

		try {
			// The file name has only second resolution, so two screenshots taken in the same
			// second write to the same file.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
			final String path = StringUtils
					.getDiskCacheDir(activity) + "/"
					+ sdf.format(new Date()) + ".png";
			fileOutputStream = new FileOutputStream(path);
			// PNG is lossless, so the quality of 100 has no effect. res is false when the bitmap
			// could not be written, and then nothing is shared.
			boolean res = bitmap.compress(Bitmap.CompressFormat.PNG, 100,
					fileOutputStream);
			fileOutputStream.flush();

			if (res) {
				File imageFile = new File(path);
				StringUtils.shareContent(activity, title, imageFile, title
						+ suffix);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the file even when compress or flush throws.
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
