/*
 * Baidu overlay that draws a route polyline from a list of PointMarker points plus a set of
 * MapMarker items keyed by id, and routes taps to a listener. mode -1 draws no route. Mode 0 draws
 * one colour, leaving gaps at break points (isBreakPoint 0) and dashing the first segment after a
 * gap, then adds start and end icons and titles. Mode 1 colours each segment by its end point's
 * index. Markers are drawn after the route, with the selected one drawn last.
 */
package com.tordalia.app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.apai.xfinder4personal.zryf.R;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;
import com.tordalia.app.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class RouteOverlay extends Overlay {
	Paint linePaint = new Paint();
	Point screenPoint = new Point();
	private int mode = -1;
	private boolean hideEndMarkers = false;
	/**
	 * Mode 1 indexes this array with pointMarker.index, so every index must be 0 to 3; mode 0
	 * always uses colors[3].
	 */
	public int[] colors = { Color.GREEN, Color.YELLOW, Color.RED, Color.MAGENTA };
	private ArrayList<PointMarker> points = new ArrayList<PointMarker>();
	/**
	 * Keyed by id, so adding an existing id replaces that marker; unselected markers draw in
	 * HashMap iteration order, not insertion order.
	 */
	private HashMap<String, MapMarker> markers = new HashMap<String, MapMarker>();
	MapMarker selectedMarker = null;
	/**
	 * Raised by 1 on every draw, so the dash pattern is offset one more pixel each frame.
	 */
	private float dashPhase;
	/**
	 * Both icons are decoded once per overlay from the application context; the constructor's
	 * context is not used.
	 */
	private Bitmap startIcon = BitmapFactory.decodeResource(MyApplication.appContext.getResources(),  R.drawable.cxz_location_icon_location_first);
	private Bitmap endIcon = BitmapFactory.decodeResource(MyApplication.appContext.getResources(),  R.drawable.cxz_location_icon_location_end);
	private MapEventListener tapListener;

	// 虚线与圆角组合的线效果，phase 用于让虚线产生流动
	private ComposePathEffect createDashEffect(float phase) {
		// Pattern of 10 on, 5 off, 5 on, 5 off, repeating every 25 px; the 6 px corner effect
		// rounds the joins.
		float[] dash = new float[] { 10F, 5F, 5F, 5F };
		DashPathEffect pe = new DashPathEffect(dash, phase);
		CornerPathEffect pe2 = new CornerPathEffect(6);
		return new ComposePathEffect(pe, pe2);
	}

	public synchronized void clear() {
		markers.clear();
		points.clear();
	}

	public void setTapListener(MapEventListener listener) {
		tapListener = listener;
	}

	/**
	 * An unknown id leaves the current selection as it is; a known id clears every marker and then
	 * selects that one, so at most one stays selected.
	 */
	public void selectMarker(String id) {
		if (markers.get(id) != null) {
			for (MapMarker marker : markers.values()) {
				marker.setSelected(false);
			}
			markers.get(id).setSelected(true);
		}
	}

	public synchronized void addMarker(String id, MapMarker marker) {
		markers.put(id, marker);
	}

	public RouteOverlay(Context context) {
	}
	
	public void clearSelection(){
		for (MapMarker marker : markers.values()) {
			marker.setSelected(false);
		}
	}

	@Override
	public synchronized void draw(Canvas canvas, MapView mapView, boolean shadow) {

		if (!shadow) {
			int size = points.size();
			if (mode >= 0 && size >= 1) {
				// Trace with points A(1) B(0) C(1) D(1): A becomes previousPoint; B sets mark to 0
				// and draws nothing; C draws a dashed A-C line and resets mark; D draws a solid
				// C-D line.
				int mark=1;  //1为连线，0为断点。
				dashPhase += 1;
				if (dashPhase == Float.MAX_VALUE)
					dashPhase = Float.MIN_VALUE;
				Point previousPoint = null;
				int width = mapView.getWidth();
				int height = mapView.getHeight();
				Projection projection = mapView.getProjection();
				if (mode == 0) {
					linePaint.setColor(colors[3]);
					linePaint.setAlpha(188);
					linePaint.setStyle(Paint.Style.STROKE);
					linePaint.setStrokeWidth(6);
					linePaint.setPathEffect(null);

					Path line = new Path();
					for (int i = 0; i < size; i++) {
						PointMarker pointMarker = points.get(i);
						screenPoint = projection.toPixels(pointMarker, null);
						if (previousPoint != null) {
							if(pointMarker.isBreakPoint==0)
							{
								mark=0;
							}
							else 
							{
								if(mark==0)
								{
									linePaint.setPathEffect(createDashEffect(dashPhase));
								    mark=1;
								}
								else 
								  linePaint.setPathEffect(null);
								// On-screen steps of 2 px or less are skipped without moving
								// previousPoint, so tiny steps add up until one is long enough.
								// Segments to off-screen points are always drawn, so the line
								// continues past the view edge.
								if (screenPoint.x >= 0 && screenPoint.x <= width && screenPoint.y >= 0 && screenPoint.y <= height) {
									if (Math.abs(previousPoint.x - screenPoint.x) > 2 || Math.abs(previousPoint.y - screenPoint.y) > 2) {
										canvas.drawLine(previousPoint.x, previousPoint.y, screenPoint.x, screenPoint.y, linePaint);
										previousPoint = screenPoint;
									}
								} else {
									canvas.drawLine(previousPoint.x, previousPoint.y, screenPoint.x, screenPoint.y, linePaint);
									previousPoint = screenPoint;
								}
							}
							
						} else {
							// Leading break points leave previousPoint null, so the route starts
							// at the first non-break point.
							if(pointMarker.isBreakPoint!=0)
							  previousPoint = screenPoint;
						}
					}

					canvas.drawPath(line, linePaint);
					// Start is the first non-break point, falling back to points[0] when all
					// points are breaks.
					PointMarker startPoint = points.get(0); 	
					for(int j=0;j<size;j++) {
						if (points.get(j).isBreakPoint == 0) {
							continue;
						}
						else {
							startPoint=points.get(j);
							break;
						}
					}
					// When end markers are shown, the end is the last non-break point, scanning
					// down to index 1; otherwise it stays the last point and is only used for the
					// title check below.
					PointMarker endPoint = points.get(size-1);
					if(!hideEndMarkers) {
						for(int j=size-1;j>0;j--) {
							if (points.get(j).isBreakPoint == 0) {
								continue;
							}
							else {
								endPoint=points.get(j);
								break;
							}
						}
					}
					Point startScreenPoint = projection.toPixels(startPoint, null);
					Point endScreenPoint = projection.toPixels(endPoint, null);

					// >> 1 halves the width, so each icon's bottom centre sits on its point.
					canvas.drawBitmap(startIcon, startScreenPoint.x - (startIcon.getWidth() >> 1), startScreenPoint.y - startIcon.getHeight(), linePaint);
					if (!hideEndMarkers) {
						canvas.drawBitmap(endIcon, endScreenPoint.x - (endIcon.getWidth() >> 1), endScreenPoint.y - endIcon.getHeight(), linePaint);
					}

					// Titles are drawn only when both points have one, even when the end marker is
					// hidden.
					if (startPoint.title != null && endPoint.title != null) {

						linePaint.setStyle(Paint.Style.FILL);
						linePaint.setAntiAlias(true);
						linePaint.setColor(Color.BLACK);
						linePaint.setAlpha(150);
						float show = linePaint.measureText(startPoint.title);
						// The start bubble is the text width plus 24 px wide and 18 px tall, with
						// its top 20 px above the icon top.
						float left = startScreenPoint.x - show / 2 - 12, right = show / 2 + startScreenPoint.x + 12, top = startScreenPoint.y - startIcon.getHeight() - 20, bottom = top + 18;
						RectF rectF = new RectF(left, top, right, bottom);
						canvas.drawRoundRect(rectF, 4, 4, linePaint);
						if (!hideEndMarkers) {
							show = linePaint.measureText(endPoint.title);
							left = endScreenPoint.x - show / 2 - 12;
							right = show / 2 + endScreenPoint.x + 12;
							top = endScreenPoint.y - endIcon.getHeight() - 20;
							bottom = top + 18;
							rectF = new RectF(left, top, right, bottom);
							canvas.drawRoundRect(rectF, 4, 4, linePaint);
						}

						linePaint.setColor(Color.WHITE);
						linePaint.setTextSize(15);
						linePaint.setTextAlign(Paint.Align.CENTER);
						linePaint.setAntiAlias(true);

						canvas.drawText(startPoint.title, startScreenPoint.x, startScreenPoint.y - startIcon.getHeight() - 6, linePaint);
						if (!hideEndMarkers) {
							canvas.drawText(endPoint.title, endScreenPoint.x, endScreenPoint.y - endIcon.getHeight() - 8, linePaint);
						}
					}

				} else if (mode == 1) {
					// No colour is set here; each segment takes the colour of its destination
					// point's index.
					linePaint.setStyle(Paint.Style.STROKE);
					linePaint.setStrokeWidth(6);
					linePaint.setPathEffect(null);
					linePaint.setAlpha(188);

					for (int i = 0; i < size; i++) {
						PointMarker pointMarker = points.get(i);
						screenPoint = projection.toPixels(pointMarker, null);
						if (previousPoint != null) {
							if (screenPoint.x >= 0 && screenPoint.x <= width && screenPoint.y >= 0 && screenPoint.y <= height) {
								if (Math.abs(previousPoint.x - screenPoint.x) > 2 || Math.abs(previousPoint.y - screenPoint.y) > 2) {
									linePaint.setColor(colors[pointMarker.index]);
									canvas.drawLine(previousPoint.x, previousPoint.y, screenPoint.x, screenPoint.y, linePaint);
									previousPoint = screenPoint;
								}
							} else {
								linePaint.setColor(colors[pointMarker.index]);
								canvas.drawLine(previousPoint.x, previousPoint.y, screenPoint.x, screenPoint.y, linePaint);
								previousPoint = screenPoint;
							}
						} else {
							previousPoint = screenPoint;
						}
					}
				}
			}

			// Reset so each marker's draw starts from a default paint, free of the route's stroke
			// and path effect.
			linePaint.reset();
			// 选中的标记最后绘制，使其显示在最上层
			MapMarker selectedMarker = null;
			// This relies on at most one marker being selected, as selectMarker ensures; the
			// selected one is held back and drawn after the rest.
			for (MapMarker marker : markers.values()) {
				if (marker.isSelected()) {
					selectedMarker = marker;
				} else {
					marker.draw(canvas, mapView, linePaint);
				}
			}
			if (selectedMarker != null) {
				selectedMarker.draw(canvas, mapView, linePaint);
			}

		}
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		MapMarker onMarker = null;
		boolean onTap = false;
		for (MapMarker marker : markers.values()) {
			onTap = marker.hitTest(p, mapView);
			if (onTap) {
				if (tapListener != null) {
					tapListener.onOverlayItemClick(marker);
				}
				onMarker = marker;
				break;
			}
		}

		if (onTap) {
			if (onMarker != null) {
				selectedMarker = onMarker;
			}
		} else {
			if (tapListener != null) {
				tapListener.onGeoPointClick(p, mapView);
			}
		}
		return onTap;
	}
}
