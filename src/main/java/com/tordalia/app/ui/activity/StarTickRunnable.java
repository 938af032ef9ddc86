/*
 * Worker that raises scanProgressValue every 800 ms up to starLevel, sending message 4 after each
 * step; starLevel 3, counting from zero, lights three stars.
 */
package com.tordalia.app.ui.activity;

class StarTickRunnable implements Runnable{

	StarTickRunnable(DetectionActivity activity) {
		this.activity=activity;
	}

	final DetectionActivity activity;

	@Override
	public void run() {
		while (activity.scanProgressValue < activity.starLevel) {
			try {
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.scanProgressValue++;
			activity.starAnimHandler.sendEmptyMessage(4);
		}
	
	}

}
