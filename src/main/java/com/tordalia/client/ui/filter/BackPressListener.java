/*
 * Lets an implementer take a back press; false leaves the press to the caller.
 */
package com.tordalia.client.ui.filter;

/** Returns true when it has handled the back press. */
public interface BackPressListener {
	boolean onBackPress();
}
