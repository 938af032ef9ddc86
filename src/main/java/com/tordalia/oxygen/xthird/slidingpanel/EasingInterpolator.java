/*
 * IN returns t cubed and OUT mirrors it as 1 - (1 - t) cubed, so at t = 0.5 they give 0.125 and
 * 0.875.
 */
package com.tordalia.oxygen.xthird.slidingpanel;

import android.view.animation.Interpolator;

/**
 * Cubic easing of the given type.
 */
public class EasingInterpolator implements Interpolator {
	private final EasingType type;

	public EasingInterpolator(EasingType type) {
		this.type = type;
	}

	@Override
	public float getInterpolation(float t) {
		return type == EasingType.IN ? t * t * t : 1 - (1 - t) * (1 - t) * (1 - t);
	}
}
