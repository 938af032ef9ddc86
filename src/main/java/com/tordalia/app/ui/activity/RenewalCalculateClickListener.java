/*
 * Calculate button handler for the renewal screen. It checks the start date, the seat number and
 * then the price, showing a toast for the first blank one. When all three are set, it clears
 * earlier result lists and totals and requests a new calculation.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class RenewalCalculateClickListener implements View.OnClickListener {
    final RenewalCalculationActivity activity;

    RenewalCalculateClickListener(RenewalCalculationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saved on the activity before the checks run, so a blank value is stored as well.
        activity.startDateText = activity.startDateView.getText().toString();
        if (RenewalCalculationActivity.isBlank(activity.startDateText)) {
            Toast.makeText(activity, R.string.renewal_prompt_start_date, Toast.LENGTH_SHORT).show();
        } else if (RenewalCalculationActivity.isBlank(activity.seatNumCode)) {
            Toast.makeText(activity, R.string.renewal_prompt_seat_num, Toast.LENGTH_SHORT).show();
        } else if (RenewalCalculationActivity.isBlank(activity.priceText = activity.priceEdit.getText().toString())) {
            Toast.makeText(activity, R.string.renewal_prompt_price, Toast.LENGTH_SHORT).show();
        } else {
            // Each list is cleared only when it exists; null lists are skipped.
            if (activity.thirdPartyItems != null) {
                activity.thirdPartyItems.clear();
            }
            if (activity.breakageItems != null) {
                activity.breakageItems.clear();
            }
            if (activity.scratchItems != null) {
                activity.scratchItems.clear();
            }
            if (activity.driverSeatItems != null) {
                activity.driverSeatItems.clear();
            }
            if (activity.passengerSeatItems != null) {
                activity.passengerSeatItems.clear();
            }
            if (activity.travelItems != null) {
                activity.travelItems.clear();
            }
            activity.sumCommercialView.setText("");
            activity.allInsuranceView.setText("");
            // Sends selectedTypeCode as well, which this handler does not check.
            activity.requestCalculation(activity.priceText, activity.startDateText, activity.seatNumCode, activity.selectedTypeCode);
        }

    }
}
