/*
 * Callback with the same view and long position signature as a click listener.
 */
package com.tordalia.app.map;

import android.view.View;

public interface ItemTouchListener{
	void onClick(View view,long position);
}
