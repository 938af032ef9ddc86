/*
 * Builds pressed-state backgrounds for views through one process-wide instance that keeps the
 * first Context it was given; each call stacks a pressed overlay on a normal drawable inside a
 * state list.
 */
package com.tordalia.app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class ButtonStyler {
	public static ButtonStyler instance = null;
	private Context context;

	private ButtonStyler(Context context) {
		this.context = context;
	}

	public static ButtonStyler getInstance(Context context) {
		// Lazy and unsynchronized; once created, later calls ignore their context argument and
		// reuse the first one.
		if (null == instance) {
			instance = new ButtonStyler(context);
		}
		return instance;
	}

	public void setPressedBackground(View view, int normalDrawableRes, int pressedDrawableRes) {
		Drawable norDrawable = context.getResources().getDrawable(normalDrawableRes);
		Drawable pressedOverlay = context.getResources().getDrawable(pressedDrawableRes);
		Drawable[] layers = new Drawable[2];
		layers[0] = norDrawable;
		layers[1] = pressedOverlay;
		LayerDrawable layerDrawable = new LayerDrawable(layers);
		StateListDrawable statesDrawable = new StateListDrawable();
		// While pressed both layers show, overlay on top; in every other state only the normal
		// drawable shows.
		statesDrawable.addState(new int[] { android.R.attr.state_pressed }, layerDrawable);
		statesDrawable.addState(new int[] { -android.R.attr.state_pressed }, norDrawable);
		view.setBackgroundDrawable(statesDrawable);
	}

}
