/*
 * Shows a short toast beside a view and centers it horizontally on the view. If the view's top is
 * within 48dp of the screen top, the toast goes below the view. Otherwise it goes above, measured
 * from the window's visible frame.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 显示指定view附近的toast提示信息
 * 
 */
public class ViewToastHelper {

	/**
	 * 显示toast提示 如果内容为空则返回false
	 */
	public static boolean showToastNearView(View view, CharSequence text) {
		if (TextUtils.isEmpty(text))
			return false;

		int[] location = new int[2];
		Rect outRect = new Rect();
		view.getLocationOnScreen(location);
		view.getWindowVisibleDisplayFrame(outRect);
		Context context = view.getContext();
		int vw = view.getWidth();
		int vh = view.getHeight();

		int px = location[0]; // view在X轴上的位置
		int py = location[1]; // view在Y轴上的位置
		int vcx = vw / 2 + px; // view中心点X轴位置

		int sw = context.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度
		int ph = (int) (48 * context.getResources().getDisplayMetrics().density); // 48dp换算为像素
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		boolean isUp = py < ph; // 是否需要显示在view上方
		// Example: a view centered at x 300 on a 1080px-wide screen gives an x offset of 300 - 540
		// = -240; with TOP gravity the y offset lands at the view's bottom edge.
		if (isUp)
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, vcx - sw / 2, py - outRect.top + vh);
		else
			toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, vcx - sw / 2, outRect.bottom - py);
		toast.show();
		return true;
	}

}
