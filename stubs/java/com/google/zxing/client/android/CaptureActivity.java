// Stands in for zxing's Android CaptureActivity (a camera scan; a device): decodes the barcode in a
// picture file (the intent's data Uri, else the scan_picture setting) with zxing core and returns its
// text as SCAN_RESULT.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.InputStream;

import com.apai.xfinder4personal.zryf.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		try (InputStream in = new FileInputStream(uri != null ? uri.getPath() : getString(R.string.scan_picture))) {
			Bitmap b = BitmapFactory.decodeStream(in);
			int w = b.getWidth(), h = b.getHeight();
			int[] pixels = new int[w * h];
			b.getPixels(pixels, 0, w, 0, 0, w, h);
			String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
			// Only SCAN_RESULT is returned; the library's activity also sets SCAN_RESULT_FORMAT.
			setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
		} catch (Exception e) {
			// no picture, or no barcode in it: as when the user backs out of the scan
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
