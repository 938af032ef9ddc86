/*
 * Selects one of the two cubic curves in EasingInterpolator.
 */
package com.tordalia.oxygen.xthird.slidingpanel;

/**
 * Where an easing slows down: IN at the start, OUT at the end.
 */
public enum EasingType {
	IN, OUT
}
