/*
 * Opens the car purchase calculator for the car shown, passing a price and the interest-free value
 * as intent extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class VehicleStyleBuyCalcListener implements View.OnClickListener
{
    final VehicleStyleDetailActivity activity;


    VehicleStyleBuyCalcListener(VehicleStyleDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
            Intent intent = new Intent(activity, BuyCarCalculateActivity.class);
            // The dealer price is preferred, and an empty or null dealerPrice falls back to
            // referPrice.
            intent.putExtra("CarReferPrice", TextUtils.isEmpty(activity.car.dealerPrice) ? activity.car.referPrice : activity.car.dealerPrice);
            intent.putExtra("CarInterestFree", activity.car.interestFree);
            activity.startActivity(intent);
    }
}
