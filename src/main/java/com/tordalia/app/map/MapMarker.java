/*
 * Draws one bitmap marker at a geographic point on a Baidu map canvas, optionally with a dark
 * rounded label bubble above it. draw projects the point into the reused anchorPoint, builds the
 * icon rectangle offset by the anchor fraction, and renders the icon through a short-lived CarView
 * rotated by iconStyle. For type 2, the highlight bitmap is used while the marker is selected; an
 * owning overlay sets that flag. hitTest recomputes a pixel box around the projected point and
 * tests a tap against it.
 */
package com.tordalia.app.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.apai.xfinder4personal.zryf.R;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Projection;
import com.tordalia.app.MyApplication;
import com.tordalia.app.util.StringUtils;

import java.util.ArrayList;

public class MapMarker {
	private Bitmap icon;
	private Bitmap highlightIcon;
	/**
	 * Output buffer for projection.toPixels in draw, overwritten on every call.
	 */
	private Point anchorPoint;
	private String title;
	private String label = null;
	private String detail = "";
	private String subtitle;
	private String extra;
	private boolean selected;
	private GeoPoint point;
	private int type;
	/**
	 * Passed to CarView.setAngle on each draw when useView is true.
	 */
	private int iconStyle = 0;
	private boolean visible = true;
	private boolean clickable = true;
	private int zOrder = 0;
	/**
	 * When false, draw paints the plain icon bitmap scaled into the rectangle with the caller's
	 * paint, skipping CarView and its angle.
	 */
	private boolean useView = true;

	private boolean draggable = true;
	private boolean focusable = true;
	/**
	 * Fraction of the icon height that sits above the geo point: 0.5 centres the icon vertically
	 * on it, 1 puts its bottom edge on it.
	 */
	private float anchor = 0.5f;
	private int iconWidth;
	private int iconHeight;
	/**
	 * Set to the icon height in the constructor; the label bubble is stacked above the icon top
	 * computed from it.
	 */
	private int anchorHeight;
	private int textSize = 15;

	Paint textPaint = new Paint();
	Matrix matrix = new Matrix();

	/**
	 * icon must be non-null because its size is read at once. Only type 2 decodes the highlight
	 * bitmap.
	 */
	public MapMarker(Bitmap icon, GeoPoint point, int type, boolean visible) {
		this.anchorPoint = new Point();
		this.icon = icon;
		if (type == 2) {
			highlightIcon = BitmapFactory.decodeResource(MyApplication.appContext.getResources(), R.drawable.cxz_common_map_car_hl);
		}
		this.point = point;
		this.type = type;
		this.visible = visible;
		iconWidth = icon.getWidth();
		iconHeight = icon.getHeight();
		anchorHeight = iconHeight;
		// Must run before any draw with a label, since the label is measured and drawn with
		// textPaint.
		initPaint();
	}

	public void setAnchor(float anchor) {
		this.anchor = anchor;
	}

	public void draw(Canvas canvas, MapView mapView, Paint paint) {
		Projection projection = mapView.getProjection();
		projection.toPixels(point, anchorPoint);
		RectF rect = new RectF();
		// Example: the point projects to (100,200), the icon is 40x40 and anchor is 0.5, giving
		// left 80 and top 180; iconWidth / 2 is integer division.
		rect.left = anchorPoint.x - iconWidth / 2;
		rect.top = anchorPoint.y - iconHeight * anchor;
		rect.bottom = rect.top + iconWidth;
		rect.right = rect.left + iconHeight;
		// A new CarView is built on every draw and its bitmap is cleared once drawing finishes.
		CarView carView = new CarView(mapView.getContext());
		// 类型 2 的标记在选中时使用高亮图标
		if (type == 2) {
			if (isSelected()) {
				carView.setBitmap(highlightIcon);
			} else {
				carView.setBitmap(icon);
			}
		} else {
			carView.setBitmap(icon);
		}

		if (useView) {
			carView.setAngle(iconStyle);
			canvas.save();
			// Translating first lets the view draw at its local origin; restore then undoes the
			// translation for the drawing that follows.
			canvas.translate(rect.left, rect.top);
			carView.layout((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG)); // 去掉锯齿
			carView.draw(canvas);
			canvas.restore();
		} else {
			canvas.drawBitmap(icon, null, rect, paint);
		}
		carView.clearBitmap();

		if ((label != null)) {

			String labelstring = label;
			if ((detail != null) && (!detail.equals(""))) {
				labelstring += "\n" + detail;
			}
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
			// The bubble is filled with the caller's paint in black, while the text uses
			// textPaint, which is white and centred on x.
			float show = textPaint.measureText(labelstring);
			// 文字过宽时按 150 像素折行显示
			if (show > 150) {
				ArrayList<String> listString = StringUtils.splitTextByWidth(textPaint, labelstring, 150);
				// The wrapped box is a fixed 158 px wide (75 + 4 on each side) and 18 px per line,
				// with its bottom on the icon top. Three lines give a 54 px box, and line i sits
				// (2 - i) * 18 px above the bottom baseline, so the first line is drawn highest.
				float left = anchorPoint.x - 75 - 4, right = anchorPoint.x + 75 + 4, top = anchorPoint.y - anchorHeight * anchor - listString.size() * 18, bottom = top + listString.size() * 18;
				RectF rectF = new RectF(left, top, right, bottom);
				canvas.drawRoundRect(rectF, 4, 4, paint);
				for (int i = 0; i < listString.size(); i++) {
					canvas.drawText(listString.get(i), anchorPoint.x, anchorPoint.y - anchorHeight * anchor - (listString.size() - 1 - i) * 18 - 4, textPaint);
				}
			} else {
				// A single line box is the text width plus 8 px and 18 px tall, with the baseline
				// 4 px above its bottom.
				float left = anchorPoint.x - show / 2 - 4, right = show / 2 + anchorPoint.x + 4, top = anchorPoint.y - anchorHeight * anchor - 18, bottom = top + 18;
				RectF rectF = new RectF(left, top, right, bottom);
				canvas.drawRoundRect(rectF, 4, 4, paint);
				canvas.drawText(labelstring, anchorPoint.x, anchorPoint.y - anchorHeight * anchor - 4, textPaint);
			}
		}

	}

	public void setSubtitle(String subTitle) {
		subtitle = subTitle;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Both points are projected with a null target, so new Point objects are returned. A box is
	 * built only when anchor is exactly 0, 0.5 or 1. With anchor 1 the box spans the icon height
	 * above the point; with 0 and 0.5 it is centred on the point.
	 */
	public boolean hitTest(GeoPoint geo_point, MapView mapView) {
		Rect hitRect = null;
		Projection projection = mapView.getProjection();
		Point tapPoint = projection.toPixels(geo_point, null);
		Point p = projection.toPixels(point, null);
		if (anchor == 0.5f) {
			hitRect = new Rect(p.x - iconWidth / 2, p.y - iconHeight / 2, p.x + iconWidth / 2, p.y + iconHeight / 2);
		} else if (anchor == 0f) {
			hitRect = new Rect(p.x - iconWidth / 2, p.y - iconHeight / 2, p.x + iconWidth / 2, p.y + iconHeight / 2);
		} else if (anchor == 1f) {
			hitRect = new Rect(p.x - iconWidth / 2, p.y - iconHeight, p.x + iconWidth / 2, p.y);
		}

		Log.i("tap", hitRect.contains(tapPoint.x, tapPoint.y) + ":" + hitRect.left + "," + hitRect.top + "," + hitRect.right + "," + hitRect.bottom + ";" + tapPoint.x + "," + tapPoint.y);

		return hitRect.contains(tapPoint.x, tapPoint.y);
	}

	public void initPaint() {
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getTitle() {
		return title;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getExtra() {
		return extra;
	}
}
