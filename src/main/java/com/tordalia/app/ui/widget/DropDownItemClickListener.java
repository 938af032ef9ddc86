/*
 * Per-row click handler, created by DropDownAdapter for one fixed position, that copies that
 * position's label and value into the box's text and selected fields.
 */
package com.tordalia.app.ui.widget;

import android.view.View;

/**
 * Applies the picked row to the box, closes the popup, then tells the item-click and select
 * listener, in that order.
 */
class DropDownItemClickListener implements View.OnClickListener {

    final DropDownAdapter adapter;

    private final int position;

    DropDownItemClickListener(DropDownAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Label and value are read by the same index, so values must hold an entry at this
        // position.
        adapter.dropDownBox.setText(adapter.labels[position]);
        adapter.dropDownBox.selectedValue = adapter.values[position];
        adapter.dropDownBox.selectedText = adapter.labels[position];
        adapter.dropDownBox.popup.dismiss();

        // Both listeners are optional and get the same index, label and value; the second also
        // receives the box itself.
        if (adapter.dropDownBox.itemClick != null) {
            adapter.dropDownBox.itemClick.onClick(position, adapter.dropDownBox.selectedText, adapter.dropDownBox.selectedValue);
        }

        if (adapter.dropDownBox.selectListener != null) {
            adapter.dropDownBox.selectListener.onClick(adapter.dropDownBox, position, adapter.dropDownBox.selectedText, adapter.dropDownBox.selectedValue);
        }
    }

}
