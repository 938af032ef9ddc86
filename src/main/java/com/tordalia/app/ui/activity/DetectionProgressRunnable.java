/*
 * Worker that loads trouble data, asks the handler to list it, then ticks progress once every 330
 * ms while scanning is true, sending 1 per tick and 2 on reaching 100.
 */
package com.tordalia.app.ui.activity;

class DetectionProgressRunnable implements Runnable{

	DetectionProgressRunnable(DetectionActivity activity) {
		this.activity=activity;
	}

	final DetectionActivity activity;

	@Override
	public void run() {
		activity.loadTroubleData();
		activity.scanHandler.sendEmptyMessage(3);
		while (activity.progress < 100) {
			try {
				Thread.sleep(330);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// While scanning is false the loop keeps sleeping without advancing, which acts as a
			// pause.
			if (activity.scanning){
				activity.progress++;
				activity.scanHandler.sendEmptyMessage(1);
				if (activity.progress >= 100){
					activity.scanHandler.sendEmptyMessage(2);
				}
			}
		}
	
	
	}

}
