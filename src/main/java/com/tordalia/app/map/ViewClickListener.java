/*
 * Callback that receives only the clicked view, with no position.
 */
package com.tordalia.app.map;

import android.view.View;

public interface ViewClickListener {
	void onClick(View view);
}
