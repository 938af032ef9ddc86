package com.tordalia.app.adapter;

import android.view.View;

import com.tordalia.app.bean.SecondHandCarBean.SecondHandCar;

/**
 * Click handler for the right half of a car grid row; it is attached only when cars[1] is non-null
 * and reports its recUid to the adapter's current listener, if any.
 */
class CarRightClickListener implements View.OnClickListener
{
    final CarGridAdapter adapter;

    private final SecondHandCar[] cars;

    CarRightClickListener(final CarGridAdapter adapter, final SecondHandCar[] cars)
    {
        this.adapter = adapter;
        this.cars = cars;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.clickListener != null)
        {
            adapter.clickListener.onClick(cars[1].recUid);
        }
    }
}
