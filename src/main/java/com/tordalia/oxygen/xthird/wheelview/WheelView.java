/*
 * Holds the current index into a NumericWheelAdapter and draws five rows centred on it, shifted by
 * the unfinished part of a drag. setCurrentItem is the only place the index changes through touch.
 * It wraps or clamps the index, notifies every listener when the index really changes, and
 * redraws.
 */
package com.tordalia.oxygen.xthird.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items: shows the current item between its neighbours and steps as it is dragged.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private NumericWheelAdapter adapter;
	private boolean cyclic;
	private String label = "";
	private int current;
	/**
	 * dragged is the part of the drag not yet turned into whole steps; after each move it is
	 * always less than one item height in size.
	 */
	private float lastY, dragged;
	private final int itemHeight;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		itemHeight = (int) (36 * density);
		paint.setTextSize(18 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		// A shorter range keeps the current item inside it, e.g. day 31 becomes 30.
		current = Math.min(current, adapter.getItemsCount() - 1);
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	public int getCurrentItem() {
		return current;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0) {
			return;
		}
		// A cyclic wheel wraps, so -1 with 12 items gives (-1 + 12) % 12 = 11; any other wheel
		// clamps to the range 0 through count - 1.
		index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
		if (index != current) {
			int old = current;
			current = index;
			for (OnWheelChangedListener listener : listeners) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(itemHeight * VISIBLE_ITEMS, heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		int count = adapter.getItemsCount();
		// i runs from -2 to 2; rows outside the range of a non-cyclic wheel are left blank.
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = current + i;
			if (cyclic) {
				index = (index % count + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			paint.setColor(i == 0 ? 0xff000000 : 0xff999999);
			// The baseline is lowered by a third of the text size so the text sits roughly centred
			// on its slot.
			canvas.drawText(adapter.getItem(index) + (i == 0 ? label : ""), getWidth() / 2f,
					getHeight() / 2f + i * itemHeight + dragged + paint.getTextSize() / 3, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			dragged += event.getY() - lastY;
			lastY = event.getY();
			// Dragging down by one item height shows the item before the current one.
			int steps = (int) (dragged / itemHeight);
			// Keeping the remainder means that a 50 px drag on items 36 px high steps once and
			// carries 14 px forward.
			dragged -= steps * itemHeight;
			setCurrentItem(current - steps);
		} else {
			// Any other action, such as up or cancel, drops the remainder, so the wheel snaps back
			// onto its current row.
			dragged = 0;
		}
		invalidate();
		return true;
	}
}
