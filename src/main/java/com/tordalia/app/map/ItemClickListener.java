/*
 * Callback that receives a clicked view and its position as a long.
 */
package com.tordalia.app.map;

import android.view.View;

public interface ItemClickListener {
	void onClick(View view,long position);
}
