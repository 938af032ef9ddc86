package com.tordalia.oxygen.xthird.wheelview;

/**
 * Told when a wheel's current item changes; a is onChanged.
 */
public interface OnWheelChangedListener {

	public void a(WheelView wheel, int oldValue, int newValue);
}
