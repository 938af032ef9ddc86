/*
 * Lights one rating star per message 4: the star at scanProgressValue minus one, so the value 1
 * set by StarTickRunnable highlights and zooms stars[0].
 */
package com.tordalia.app.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.apai.xfinder4personal.zryf.R;

class StarAnimHandler extends Handler{

	StarAnimHandler(DetectionActivity activity) {
		this.activity=activity;
	}

	final DetectionActivity activity;
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			activity.stars[(activity.scanProgressValue - 1)].setBackgroundResource(R.drawable.cxz_condition_index_star_hl);
			activity.stars[(activity.scanProgressValue - 1)].startAnimation(activity.zoomInAnimation);
			break;
		default:
			break;
		}
	
	}

}
