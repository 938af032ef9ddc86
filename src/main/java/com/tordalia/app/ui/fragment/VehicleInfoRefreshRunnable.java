/*
 * Copies the host's current VIN into the fragment's VIN input. Because it sets view text, Android
 * requires it to run on the main thread.
 */
package com.tordalia.app.ui.fragment;

class VehicleInfoRefreshRunnable implements Runnable {

	final VehicleInfoFragment fragment;

	VehicleInfoRefreshRunnable(VehicleInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.vinInput.setText(fragment.host.getVin());
	}

}
