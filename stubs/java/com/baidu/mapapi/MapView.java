// Stand-in for Baidu map's MapView (a renderer, not served): keeps its centre, zoom and overlays,
// draws the overlays on a blank map and offers them each tap.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	GeoPoint center = new GeoPoint(39915000, 116404000);
	int zoom = 12;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	final MapController controller = new MapController(this);
	final Handler main = new Handler(Looper.getMainLooper());
	public boolean builtInZoomControls, drawOverlayWhenZooming;
	float downX, downY;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** A map takes all the room it is offered. */
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
	}

	int w() {
		return getWidth() == 0 ? 480 : getWidth();
	}

	int h() {
		return getHeight() == 0 ? 800 : getHeight();
	}

	/** Pixels per millionth of a degree. */
	double scale() {
		return 256 * Math.pow(2, zoom) / 360 / 1e6;
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public int getZoomLevel() {
		return zoom;
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public void setDrawOverlayWhenZooming(boolean on) {
		drawOverlayWhenZooming = on;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		for (Overlay o : new ArrayList<Overlay>(overlays)) o.draw(canvas, this, false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
			GeoPoint p = getProjection().fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).onTap(p, this)) break;
			}
		}
		return true;
	}
}
