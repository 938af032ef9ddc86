/*
 * Static Android helpers: dp conversion, screenshots, cache and download directories, text
 * wrapping, share and dial intents, device identifiers, image decoding, EXIF rotation and JPEG
 * saving, emoticon spans, and small string checks. The image steps chain together:
 * rotateAndSaveImage decodes a downsampled bitmap with decodeSampledBitmap, reads the angle from
 * getExifRotation, and writes the result back to the same path through saveBitmapAsJpeg.
 * takeScreenshot writes under getDiskCacheDir, which tries getExternalCacheDir before internal
 * cache.
 */
package com.tordalia.app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ShareCompat;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.client.chat.EmoticonTable;
import com.tordalia.oxygen.json.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

	public static String HOME_REFRESH_ACTION = "com.chexingzhepro.app.homerefresh";

	public static int dp2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5, so
		// 5.
		return (int) (dp * scale + 0.5F);
	}

	public static File takeScreenshot(Activity activity) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
		// The returned File is built from this name whether or not anything was written, so
		// callers cannot assume it exists.
		String fileName = getDiskCacheDir(activity) + sdf.format(new Date()) + ".png";
		View decorView = activity.getWindow().getDecorView();
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache();
		Bitmap bitmap = decorView.getDrawingCache();
		if (bitmap != null) {
			try {
				FileOutputStream out = new FileOutputStream(fileName);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			System.out.println("bitmap is NULL!");
		}
		return new File(fileName);
	}

	// 优先获取外部存储空间
	public static File getDiskCacheDir(Context context) {
		File cacheDir = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = StringUtils.getExternalCacheDir(context, "cache");
		}
		// Falls back to internal cache when external storage is not mounted or the external
		// directory could not be created.
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		return cacheDir;
	}

	public static File getExternalCacheDir(Context context, String type) {
		// Builds <external storage>/Android/data/<package>/<type>. When that folder is missing, it
		// first tries to create a .nomedia file in the data directory, then returns null if mkdirs
		// fails.
		File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
		File appCacheDir = new File(new File(dataDir, context.getPackageName()), type);
		if (!appCacheDir.exists()) {
			try {
				new File(dataDir, ".nomedia").createNewFile();
			} catch (IOException e) {
				LogUtils.d("tag", "Can't create \".nomedia\" file in application external cache directory");
			}
			if (!appCacheDir.mkdirs()) {
				LogUtils.warn("tag", "Unable to create external cache directory");
				return null;
			}
		}
		return appCacheDir;
	}

	public static String formatTime(long defaultTime) {
		// Formats epoch milliseconds in the default time zone with a two-digit year.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
		java.util.Date date = new java.util.Date(defaultTime);
		return dateFormat.format(date);
	}

	/**
	 * Greedy per-character wrap: when a char pushes the width past toPixels, the current line is
	 * closed and that char starts the next one, while a newline closes the line and is dropped.
	 * With 10px chars and toPixels 25, "abcd" becomes "ab" and "cd". Returns null for null text.
	 */
	public static ArrayList<String> splitTextByWidth(Paint paint, String text, int toPixels) {
		if (text != null) {
			ArrayList<String> result = new ArrayList<String>();
			char[] stringChar = text.toCharArray();
			float currentWidth = 0;
			StringBuffer currentLine = new StringBuffer();
			for (int i = 0; i < stringChar.length; i++) {
				currentWidth += paint.measureText(String.valueOf(stringChar[i]));
				if (currentWidth > toPixels || stringChar[i] == '\n') {
					result.add(currentLine.toString());
					currentLine = new StringBuffer();
					currentWidth = paint.measureText(String.valueOf(stringChar[i]));
					if (stringChar[i] != '\n') {
						currentLine.append(stringChar[i]);
					}
				} else {
					currentLine.append(stringChar[i]);
				}
			}
			if (currentLine.length() > 0) {
				result.add(currentLine.toString());
			}
			return result;
		}
		return null;
	}

	public static <T> void moveToFront(int index, ArrayList<T> list) {
		// Index 2 of [a, b, c] gives [c, a, b]; an invalid index throws from get before anything
		// is removed.
		T item = list.get(index);
		list.remove(index);
		list.add(0, item);
	}

	public static void shareContent(Activity activity, String title, File file, String extraText) {
		// With no file, plain text is shared; otherwise the file is sent as an image stream along
		// with the text.
		if (file == null) {
			ShareCompat.IntentBuilder.from(activity).setType("text/plain").setText(extraText).startChooser();
		} else {
			ShareCompat.IntentBuilder.from(activity).setType("image/*").setText(extraText).setStream(Uri.fromFile(file)).startChooser();
		}

	}

	/**
	 * Creates or overwrites the file with quality-100 JPEG. Open and flush failures are rethrown,
	 * while a failing final close is only printed.
	 */
	public static void saveBitmapAsJpeg(Bitmap bm, String file) throws IOException {
		File f = new File(file);
		if (!f.exists())
			f.createNewFile();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		}
		bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		try {
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
			fos.close();
			throw e;
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void hideSoftInput(View view) {
		// Needs a view attached to a window; MyApplication.inputMethodManager must already be set,
		// since it is dereferenced.
		if (view != null && MyApplication.inputMethodManager.isActive() && view.getWindowToken() != null) {
			MyApplication.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static boolean isEmptyOrDash(String text) {
		// Null, blank, or "--" with surrounding whitespace all count as empty, e.g. " -- " gives
		// true.
		return (text == null || "".equals(text.trim()) || "--".equals(text.trim()));
	}

	// 获取设备ID
	public static String getDeviceId2(Context context) {

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		String deviceId = tm.getDeviceId();

		return deviceId;
	}

	// 获取设备MAC地址
	public static String getMacAddress2(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	public static String getSubscriberId2(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	public static String stripEmailDomain(String text) {
		if (text != null && !"".equals(text)) {
			int index = text.indexOf("@");
			if (index > 0) {
				text = text.substring(0, index);
			}
		}
		return text;
	}

	public static void dialNumber(Context context, String number) {
		// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		context.startActivity(intent);
	}

	private static final double DEFAULT_MAX_PIXELS = 1024;

	public static Bitmap decodeSampledBitmap(String filePath) {


		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the bounds; no pixels are allocated.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		int actualWidth = options.outWidth;
		int actualHeight = options.outHeight;
		double maxPixels = DEFAULT_MAX_PIXELS;
		int desiredWidth;
		int desiredHeight;

		// Scales the longer side down to at most 1024 and picks an integer sample size from the
		// ratio: 3000x2000 gives desired 1024x682, and inSampleSize 3000 / 1024 = 2, so the image
		// is decoded at about 1500x1000.
		if (actualWidth > maxPixels || actualHeight > maxPixels) {
			if (actualWidth > actualHeight) {
				desiredHeight = (int) (actualHeight * maxPixels / actualWidth);
				desiredWidth = (int) maxPixels;
			} else {
				desiredWidth = (int) (actualWidth * maxPixels / actualHeight);
				desiredHeight = (int) maxPixels;
			}
		} else {
			desiredWidth = actualWidth;
			desiredHeight = actualHeight;
		}

		int inSampleSize = 1;
		if (actualWidth > actualHeight && actualWidth > desiredWidth) {
			inSampleSize = options.outWidth / desiredWidth;
		} else if (actualWidth <= actualHeight && actualHeight > desiredHeight) {
			inSampleSize = options.outHeight / desiredHeight;
		}
		if (inSampleSize > 0) {
			options.inSampleSize = inSampleSize;
		} else {
			options.inSampleSize = 1;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	public static String CHAT_DIR_NAME = "ofchat";

	public static File getDownloadDir(Context context) {
		File baseDir;
		// Uses the public Downloads folder on API 8 and later, otherwise the storage root; the
		// ofchat folder is returned whatever mkdirs reports.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		} else {
			baseDir = Environment.getExternalStorageDirectory();
		}
		File dir = new File(baseDir, CHAT_DIR_NAME);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static int getExifRotation(String filePath) {
		int rotation = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filePath);
		} catch (IOException e) {
			Log.e("test", "cannot read exif", e);
		}
		if (exif != null) {
			// Only the three plain rotation tags map to degrees; a missing tag, an unreadable file
			// or any other orientation value gives 0.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if (orientation != -1) {
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
				}
			}
		}
		return rotation;
	}

	public static boolean rotateAndSaveImage(String filePath) {

		boolean result = false;
		// Returns false when decoding yields null or saving throws; on success the original file
		// is replaced by the downsampled and rotated JPEG.
		Bitmap bitmap = decodeSampledBitmap(filePath);
		int rotation = getExifRotation(filePath);

		if (bitmap != null) {
			if(rotation != 0){
				Matrix matrix = new Matrix();
				matrix.postRotate(rotation);
				// Builds a new rotated bitmap, with width and height swapped for 90 and 270, using
				// filtering.
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			}
			try {
				StringUtils.saveBitmapAsJpeg(bitmap, filePath);
				result = true;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static void installApk(Context context, String downPath) {
		if (!TextUtils.isEmpty(downPath)) {
			File updatePath = new File(downPath);
			Intent installApk = new Intent(Intent.ACTION_VIEW);
			installApk.addCategory(Intent.CATEGORY_DEFAULT);
			// Targets the platform installer activity directly; any exception from startActivity
			// is swallowed, so a failure does nothing visible.
			installApk.setComponent(new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity"));
			installApk.setDataAndType(Uri.fromFile(updatePath), "application/vnd.android.package-archive");
			installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			try {
				context.startActivity(installApk);
			} catch (Exception e) {
			}
		}
	}

	public static SpannableString parseEmojiText(Context mContext, String text) {
		SpannableString spannableString = null;
		if (mContext != null && text != null) {
			spannableString = new SpannableString(text);
		} else {
			spannableString = new SpannableString("");
			return spannableString;
		}
		// Splits on "[" and looks up the name before each "]" in EmoticonTable, placing an
		// ImageSpan over the bracketed name on a hit. patternstr rebuilds the text seen so far, so
		// its length is the offset of the current "[". For "hi[smile]!" the pieces are "hi" and
		// "smile]!"; at i = 1 patternstr is "hi", so the span covers 2 to 9, which is "[smile]".
		String strs[] = spannableString.toString().split("\\[");
		String patternstr = "";

		for (int i = 0; i < strs.length; i++) {
			if (strs[i].indexOf("]") >= 0) {
				String oStrs = strs[i].substring(strs[i].indexOf("]") + 1);
				strs[i] = strs[i].substring(0, strs[i].indexOf("]"));
				Integer imageStr = EmoticonTable.nameToResource.get(strs[i]);
				if (null != imageStr) {
					Drawable drawable = mContext.getResources().getDrawable(imageStr);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					ImageSpan imageSpan2 = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
					spannableString.setSpan(imageSpan2, patternstr.length(), patternstr.length() + strs[i].length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				patternstr = patternstr + (i > 0 ? "[" : "") + strs[i] + "]" + oStrs;
			} else {
				patternstr = patternstr + (i > 0 ? "[" : "") + strs[i];
			}
		}
		return spannableString;
	}

	public static String removeLetterL(String carnoid) {
		// Removes every L in the string, not only a trailing one.
		if (carnoid.contains("L")) {
			carnoid = carnoid.replace("L", "");
		}
		return carnoid;
	}

	public static String appendLetterL(String carnoid) {
		// Appends L unless the id already contains T or L or is empty or a dash, e.g. "123" gives
		// "123L"; removeLetterL undoes it.
		if (!carnoid.contains("T") && !carnoid.contains("L") && !isEmptyOrDash(carnoid)) {
			carnoid += "L";
		}
		return carnoid;
	}

	public static boolean isEmpty(String text) {
		return TextUtils.isEmpty(text);
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void ensureParentDir(String filePath) {
		// Creates all missing parent directories of filePath; the mkdirs result is ignored.
		new File(filePath).getParentFile().mkdirs();
	}
}
