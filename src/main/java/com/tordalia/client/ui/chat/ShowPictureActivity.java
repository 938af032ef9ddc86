/*
 * Full-screen viewer for the picture named by the "FilePath" extra. Paths starting with "http" go
 * to the shared ImageLoader. Other paths are decoded from disk at a reduced sample size, fitted to
 * the screen, and then panned and pinch-zoomed through the ImageView's matrix. Each touch event
 * rebuilds matrix from savedMatrix, after which limitZoom clamps and recenters it.
 */
package com.tordalia.client.ui.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.KeyEvent;
import android.view.Window;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.apai.xfinder4personal.zryf.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShowPictureActivity extends Activity implements View.OnTouchListener {
	private String filePath;
	ImageView imageView;
	Bitmap bitmap;
	DisplayMetrics screenMetrics;
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	/**
	 * 0 means idle, 1 a one-finger drag, and 2 a pinch zoom.
	 */
	int touchMode = 0;
	private DisplayImageOptions displayOptions;
	private BitmapFactory.Options decodeOptions;

	PointF lastPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1f;
	/**
	 * Ratios of screen size to bitmap size set by fitToScreen; minScale is the ratio that fits the
	 * whole image on screen.
	 */
	float minScale, maxScale;

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private void limitZoom() {
		float[] matrixValues = new float[9];
		matrix.getValues(matrixValues);
		if (touchMode == 2) {
			// Applies only in pinch mode. A scale below minScale resets to minScale, or to half of
			// it when maxScale exceeds 2, and a scale above 4 restores the matrix saved at the
			// gesture's start. setScale drops any translation, which recenter then rebuilds.
			if (matrixValues[Matrix.MSCALE_X] < minScale && this.maxScale <= 2f) {
				matrix.setScale(minScale, minScale);
			} else if (matrixValues[Matrix.MSCALE_X] < minScale && this.maxScale > 2f) {
				matrix.setScale(minScale / 2f, minScale / 2f);
			}

			if (matrixValues[Matrix.MSCALE_X] > 4f) {
				matrix.set(savedMatrix);
			}
		}
		recenter();
	}

	private void calcMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private void fitToScreen() {
		// For example, a 2000×1000 bitmap on a 1080×1920 screen gives ratios of 0.54 and 1.92, so
		// the image is scaled to 0.54. Images that already fit stay at scale 1.
		float widthRatio = (float) screenMetrics.widthPixels / bitmap.getWidth();
		float heightRatio = (float) screenMetrics.heightPixels / bitmap.getHeight();
		minScale = Math.min(widthRatio, heightRatio);
		maxScale = Math.max(widthRatio, heightRatio);
		if (minScale < 1) {
			matrix.postScale(minScale, minScale);
		}
	}

	private void recenter() {
		centerImage(true, true);
	}

	public Bitmap decodeSampledBitmap(final String file) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);

		float srcWidth = (float) options.outWidth;
		float srcHeight = (float) options.outHeight;
		int inSampleSize = 1;

		// 过小的图片，不需要传更多的象素，不然会模糊
		if (srcWidth < screenMetrics.widthPixels && srcHeight < screenMetrics.heightPixels) {
		} else if (srcWidth >= screenMetrics.widthPixels || srcHeight >= screenMetrics.heightPixels) {
			// An image relatively taller than the screen is sampled by its height over the screen
			// height; 1000×4000 on 1080×1920 gives 4000 > 1777, so the factor is 2. Otherwise the
			// expression reduces to srcWidth over the screen width.
			if (srcHeight > screenMetrics.heightPixels * srcWidth / screenMetrics.widthPixels) {
				inSampleSize = (int) (srcHeight / screenMetrics.heightPixels);
			} else {
				inSampleSize = (int) (screenMetrics.heightPixels * srcWidth / screenMetrics.widthPixels / screenMetrics.heightPixels);
			}
		}
		if (inSampleSize <= 0)
			inSampleSize = 1;
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file, options);
	}

	/**
	 * Translates matrix so the mapped bitmap is centered on any axis where it is smaller than the
	 * screen, or pulled back to the edge where a larger image leaves a gap. For example, a
	 * 540-pixel-wide image with left at 100 on a 1080 screen moves by 170.
	 */
	protected void centerImage(boolean horizontal, boolean vertical) {
		if (bitmap == null) {
			return;
		}
		Matrix m = new Matrix();
		m.set(matrix);
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		m.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		float deltaX = 0, deltaY = 0;

		if (vertical) {
			int screenHeight = screenMetrics.heightPixels;
			if (height < screenHeight) {
				deltaY = (screenHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < screenHeight) {
				deltaY = imageView.getHeight() - rect.bottom;
			}
		}

		if (horizontal) {
			int screenWidth = screenMetrics.widthPixels;
			if (width < screenWidth) {
				deltaX = (screenWidth - width) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < screenWidth) {
				deltaX = screenWidth - rect.right;
			}
		}
		matrix.postTranslate(deltaX, deltaY);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.chat_activity_show_picture);
		screenMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
		new DisplayImageOptions.Builder();
		filePath = this.getIntent().getExtras().getString("FilePath");
		imageView = (ImageView) this.findViewById(R.id.imageView);
		if (filePath.startsWith("http")) {
			ImageLoader.getInstance().displayImage(filePath, imageView, displayOptions);
		} else {
			decodeOptions = new BitmapFactory.Options();

			bitmap = decodeSampledBitmap(filePath);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				imageView.setOnTouchListener(this);
				// After fitToScreen, limitZoom is run with touchMode forced to 2, so the scale
				// limits and centering are applied before the first draw.
				fitToScreen();
				touchMode = 2;
				limitZoom();
				imageView.setImageMatrix(matrix);

			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The first Back press finishes the activity; key repeats and other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			lastPoint.set(event.getX(), event.getY());
			touchMode = 1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Zoom mode starts only when the two fingers are more than 10 pixels apart; oldDist,
			// taken from this event, is the divisor for later distances.
			if (spacing(event) > 10f) {
				savedMatrix.set(matrix);
				calcMidPoint(midPoint, event);
				touchMode = 2;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == 1) {

				// Each move reapplies the full offset since the gesture began onto savedMatrix, so
				// movements are not added twice.
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);

			} else if (touchMode == 2) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// For example, fingers that start 200 pixels apart and reach 300 give a scale
					// of 1.5 around the starting midpoint.
					float scale = newDist / oldDist;
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		}
		imageView.setImageMatrix(matrix);
		limitZoom();
		// Consuming every event keeps the rest of the gesture coming to this listener.
		return true;

	}
}
