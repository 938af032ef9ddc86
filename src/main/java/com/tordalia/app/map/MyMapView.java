/*
 * Baidu MapView that reports touch press and release times to optional listeners. It also flags
 * its ZoomWatcher when a release lands more than 20 px from the press, before passing every event
 * on to the map for normal handling.
 */
package com.tordalia.app.map;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.MapView;

public class MyMapView extends MapView {

	public MyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		moveChecker.start();
	}

	public MyMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		moveChecker.start();
	}

	/**
	 * Field initialisers run after super() returns but before the rest of the constructor, so
	 * moveChecker already exists when the constructors call start().
	 */
	ZoomWatcher moveChecker = new ZoomWatcher(this);
	public int zoomLevel = 15;
	int mode = 0;
	public Handler handler = null;
	public boolean interactive = true;
	float downX;
	float downY;
	long lastTouchTime;

	private ViewClickListener tapListener;
	private ItemClickListener pressListener;
	private ItemTouchListener releaseListener;

	public void setTapListener(ViewClickListener listener) {
		tapListener = listener;
	}

	/**
	 * Returns true only when a listener was there to receive the event.
	 */
	public boolean firePress(long time) {
		if (pressListener != null) {
			pressListener.onClick(this, time);
			return true;
		} else {
			return false;
		}
	}

	public boolean fireRelease(long time) {
		if (releaseListener != null) {
			releaseListener.onClick(this, time);
			return true;
		} else {
			return false;
		}
	}

	public boolean fireTap() {
		if (tapListener != null) {
			tapListener.onClick(this);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x,y;
		long time;
		x = event.getX();
		y = event.getY();
		time = System.currentTimeMillis();
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			firePress(time);
			this.downX = x;
			this.downY = y;
			// A new press clears any pending flag left by the previous gesture.
			this.moveChecker.pending = false;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			fireRelease(time);

			// 抬起时位移超过 20 像素视为拖动了地图
			if (Math.abs(x - downX) > 20 || Math.abs(y - downY) > 20) {
				moveChecker.pending = true;
				moveChecker.tickCount = 0;
			}

			lastTouchTime = time;
		}  else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			
		}
		// Always delegating keeps the map's own panning and zooming working; the result is
		// whatever the MapView returns.
		return super.onTouchEvent(event);
	}

}
