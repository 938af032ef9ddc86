/*
 * Runnable that, when run, copies the host activity's current license plate into the binding
 * fragment's plate text view.
 */
package com.tordalia.app.ui.fragment;

class VehicleTextRunnable implements Runnable {

    final BindingVehicleFragment owner;

    VehicleTextRunnable(BindingVehicleFragment targetFragment) {
        owner = targetFragment;
    }

    @Override
    public void run() {
        owner.lpnoText.setText(owner.host.getLicensePlateNo());
    }

}
