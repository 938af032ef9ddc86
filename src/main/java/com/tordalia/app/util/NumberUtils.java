/*
 * Assorted static helpers: lenient number parsing, status and pinyin labels, a minute-precision
 * time difference in Chinese units, wiring the action-bar auto-hide listener, and JPEG encoding of
 * bitmaps.
 */
package com.tordalia.app.util;

import android.graphics.Bitmap;
import android.view.View;

import com.tordalia.app.ui.widget.OFActionBar;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sourceforge.pinyin4j.PinyinHelper;

public class NumberUtils {

	public static double parseDoubleOrDefault(String str, double orDefault) {
		try {
			// When parsing throws, orDefault is returned untouched, e.g. ("abc", 0.5) returns 0.5.
			orDefault = Double.parseDouble(str);
		} catch (NumberFormatException e) {

		}
		return orDefault;
	}

	/**
	 * 在线状态，0离线 1静止 2运动
	 */
	public static String getStatusText(int online) {
		return online == 0 ? "离线" : (online == 1 ? "静止" : (online == 2 ? "运动" : ""));
	}

	public static String getPinyinInitial(String text) {
		// Returns the first letter of the first pinyin reading of the first char, the char itself
		// when the library gives no reading, or "#" when anything throws, such as for empty text.
		String pinyin = "#";
		try {
			String[] str = PinyinHelper.toHanyuPinyinStringArray(text.charAt(0));
			if (str == null)// 特殊字符处理
				pinyin = "" + text.charAt(0);
			else
				pinyin = "" + str[0].charAt(0);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pinyin;
	}

	public static String formatTimeDifference(String strTime2, String strTime1) {
		SimpleDateFormat MyFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String result = null;
		try {
			Date time1 = MyFmt.parse(strTime1); // 先把String转换成Date
			Date time2 = MyFmt.parse(strTime2);
			// Computes strTime2 minus strTime1 with both cut to whole minutes: 10:00:59 to
			// 10:02:01 counts as 2 minutes, giving "2分钟". Zero units are skipped, and a difference
			// of zero or less yields an empty string.
			time1 = new Date(time1.getTime() / 1000);
			time1.setTime(time1.getTime() - time1.getTime() % 60);
			time2 = new Date(time2.getTime() / 1000);
			time2.setTime(time2.getTime() - time2.getTime() % 60);
			long diff = time2.getTime() - time1.getTime(); // 得到两者相差的秒数
			long days = diff / (60 * 60 * 24); // 天数取整
			long hours = (diff % (60 * 60 * 24)) / (60 * 60); // 小时数取整
			long minutes = (diff % (60 * 60)) / (60);
			StringBuffer stringBuffer = new StringBuffer("");
			if (days > 0) {
				stringBuffer.append(days + "天");
			}
			if (hours > 0) {
				stringBuffer.append(hours + "小时");
			}
			if (minutes > 0) {
				stringBuffer.append(minutes + "分钟");
			}
			result = stringBuffer.toString();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	public static void attachAutoHide(View mainView, OFActionBar actionBar) {
		// Replaces any touch listener already set on mainView.
		mainView.setOnTouchListener(new HideActionBarTouchListener(actionBar));
	}
	
	

	public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		return outStream.toByteArray();
	}

}
