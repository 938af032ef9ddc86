/*
 * A callback with no arguments, so implementers get no details about the click.
 */
package com.tordalia.app.ui.widget;

public interface OnActionBarClickListener {
	
	public void onClick();

}
