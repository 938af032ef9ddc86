/*
 * Registers itself as the pager's page-change listener and redraws on each page selection. Drawing
 * reads the page count and the current item straight from the pager.
 */
package com.tordalia.oxygen.xthird.viewpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the pager, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
	private ViewPager pager;
	private final float radius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The dot radius is 3 dp in pixels; the view asks for a height of four radii, and dot
		// centres are four radii apart.
		radius = 3 * getResources().getDisplayMetrics().density;
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (radius * 4), heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		int count = pager.getAdapter().getCount();
		// Offsets the first centre so the row is centred: with 3 dots of radius 6 px on a 300 px
		// view, left is 150 - 24 = 126, and the dots sit at 126, 150 and 174.
		float left = getWidth() / 2f - (count - 1) * radius * 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == pager.getCurrentItem() ? 0xff33b5e5 : 0xffcccccc);
			canvas.drawCircle(left + i * radius * 4, getHeight() / 2f, radius, paint);
		}
	}

	@Override
	public void onPageSelected(int position) {
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
