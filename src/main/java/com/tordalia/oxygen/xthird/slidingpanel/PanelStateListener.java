/*
 * SlidingPanel calls one of these after every setOpen, with or without animation.
 */
package com.tordalia.oxygen.xthird.slidingpanel;

/**
 * Told when a SlidingPanel opens or closes.
 */
public interface PanelStateListener {

	public void onPanelOpened(SlidingPanel panel);

	public void onPanelClosed(SlidingPanel panel);
}
