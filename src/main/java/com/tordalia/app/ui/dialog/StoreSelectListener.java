package com.tordalia.app.ui.dialog;

/**
 * Receives the chosen store with its city and phone details.
 */
public interface StoreSelectListener {
    void onStoreSelected(CarSelectInfo product);
}
