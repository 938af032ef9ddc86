package com.tordalia.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.ImageView;

/**
 * 
 * @description 图片圆角处理
 * 
 */
public class AvatarBitmapProcessor implements com.nostra13.universalimageloader.core.display.BitmapDisplayer {

	/**
	 * @return target bitmap
	 */
	@Override
	public Bitmap display(Bitmap source, ImageView iv) {
		// On OutOfMemoryError the unrounded source is shown and returned.
		try {
			source = AvatarBitmapProcessor.toRoundedBitmap(source);
		} catch (OutOfMemoryError e) {
			com.nostra13.universalimageloader.utils.L.e(e, "Can't create bitmap with rounded corners. Not enough memory.");
		}
		iv.setImageBitmap(source);
		return source;
	}

	/**
	 * Returns a round bitmap cut from the center of the source bitmap
	 * 
	 * @param source
	 *            Source bitmap to create the round bitmap from
	 * @return Round bitmap, or null if source is null
	 */
	public static Bitmap toRoundedBitmap(Bitmap source) {
		if (source == null) {
			return null;
		}

		int width = source.getWidth();
		int height = source.getHeight();
		int targetWidth = width / 2;
		int targetHeight = height / 2;
		int r = Math.min(targetWidth, targetHeight);

		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xffffffff);

		Bitmap output = Bitmap.createBitmap(r * 2, r * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		
		canvas.drawCircle(r, r, r, paint);

		// SRC_IN keeps source pixels only where the white circle was drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, -(targetWidth - r), -(targetHeight - r), paint);

		paint.setXfermode(null);

		return output;
	}

}
