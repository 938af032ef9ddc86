/*
 * Everything follows one fraction, open, which runs from 0 when closed to 1 when open. show
 * records the target in showing and animates open from its current value, so a reversal halfway
 * through starts from where the menu is. Each animation frame and each layout calls place to move
 * both views. A swipe flips the state once it passes the touch slop and is more horizontal than
 * vertical.
 */
package com.tordalia.oxygen.xthird.slidemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A menu view behind a content view: showing the menu slides the content aside, all but the
 * behind offset. A swipe from the menu's edge (or anywhere, by touch mode) opens it; a swipe back
 * or a tap on the content closes it. Modes: 0 left, 1 right; touch modes above: 0 margin,
 * 1 fullscreen, 2 none.
 */
public class SlidingMenu extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
	private View menu, content;
	private Drawable shadow;
	private int shadowWidth, behindOffset, mode, touchMode;
	private float fadeDegree, scrollScale, open, downX, downY;
	private boolean showing, closeOnUp;
	private final int touchSlop, margin;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		margin = (int) (24 * getResources().getDisplayMetrics().density);
	}

	public void setMenu(View view) {
		removeView(menu);
		menu = view;
		addView(view, 0);
	}

	public void setContent(View view) {
		removeView(content);
		content = view;
		addView(view);
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setBehindScrollScale(float scale) {
		scrollScale = scale;
	}

	public void setMode(int mode) {
		this.mode = mode;
		requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	public boolean isMenuShowing() {
		return showing;
	}

	public void show(boolean menuShowing) {
		showing = menuShowing;
		ValueAnimator animator = ValueAnimator.ofFloat(open, menuShowing ? 1 : 0);
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		open = (Float) animator.getAnimatedValue();
		place();
	}

	private void place() {
		if (menu == null || content == null) {
			return;
		}
		// For a 480 px view with a 60 px behind offset, the shift is 420 px, positive in mode 0
		// and negative in any other mode; the content moves open times that.
		float shift = (mode == 0 ? 1 : -1) * (getWidth() - behindOffset);
		content.setTranslationX(shift * open);
		// The menu starts shifted the other way by the shift times the scroll scale and reaches 0
		// at open 1; with a scale of 0.25 it starts 105 px off.
		menu.setTranslationX(-shift * scrollScale * (1 - open));
		menu.setVisibility(open > 0 ? VISIBLE : INVISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		if (menu != null) {
			menu.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - behindOffset, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (menu != null) {
			menu.layout(mode == 0 ? 0 : behindOffset, 0, mode == 0 ? right - left - behindOffset : right - left, bottom - top);
		}
		place();
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean more = super.drawChild(canvas, child, drawingTime);
		if (child == menu && fadeDegree > 0) {
			// Fades the menu while it is closed: the alpha is fadeDegree times (1 - open) times
			// 255, shifted into the top byte of black, so degree 0.5 at open 0 gives 127.
			canvas.drawColor((int) (fadeDegree * (1 - open) * 255) << 24);
		} else if (child == content && shadow != null) {
			// The shadow is a strip shadowWidth wide just outside the content's leading edge: left
			// of its left edge in mode 0, right of its right edge otherwise.
			int x = (int) content.getX() + (mode == 0 ? 0 : getWidth() + shadowWidth);
			shadow.setBounds(x - shadowWidth, 0, x, getHeight());
			shadow.draw(canvas);
		}
		return more;
	}

	private boolean onContent(float x) {
		return mode == 0 ? x > getWidth() - behindOffset : x < behindOffset;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			// A down is claimed only when it lands on the visible content while the menu shows, so
			// that a tap there can close the menu on ACTION_UP in onTouchEvent.
			closeOnUp = showing && onContent(downX);
			return closeOnUp;
		}
		// dx is positive in the direction that opens the menu
		float dx = (event.getX() - downX) * (mode == 0 ? 1 : -1);
		if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
			boolean edge = mode == 0 ? downX < margin : downX > getWidth() - margin;
			// A swipe toward the menu opens it only while it is closed, from anywhere in touch
			// mode 1 or from the edge band in touch mode 0. Any swipe back closes it while it
			// shows. No other touch mode ever opens the menu by swipe.
			if (dx > 0 && !showing && (touchMode == 1 || touchMode == 0 && edge) || dx < 0 && showing) {
				show(!showing);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// a touch that no child takes comes here alone, so its moves are swipes too
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			onInterceptTouchEvent(event);
		} else if (event.getAction() == MotionEvent.ACTION_UP && closeOnUp) {
			show(false);
		}
		return true;
	}
}
