/*
 * Click handler that opens the box's popup directly beneath the box, sized to the box's current
 * width; it does nothing while the list has no adapter or no items.
 */
package com.tordalia.app.ui.widget;

import android.view.View;

class DropDownClickListener implements View.OnClickListener {

    final DropDownBox dropDownBox;

    DropDownClickListener(DropDownBox dropDownBox) {
        this.dropDownBox = dropDownBox;
    }

    @Override
    public void onClick(View view) {
        // 如果下拉列表中存在项目时才显示
        if (dropDownBox.listView.getAdapter() != null && dropDownBox.listView.getAdapter().getCount() > 0) {
            dropDownBox.popup.setWidth(dropDownBox.getWidth());
            dropDownBox.popup.showAsDropDown(dropDownBox);
        }
    }

}
