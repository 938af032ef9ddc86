/*
 * Applies the checked radio buttons of a FilterPopup when confirm is pressed. For each group, the
 * first checked button's index becomes the selection. The listener is told whether either index
 * changed, e.g. gender index 0 changed to 2 gives true. The popup then closes unless the intercept
 * listener consumes the event.
 */
package com.tordalia.client.ui.filter;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final FilterPopup popup;

    ConfirmClickListener(FilterPopup filterPopup) {
        popup = filterPopup;
    }

    @Override
    public void onClick(View v) {
        boolean changed = false;
        for (int i = 0; i < popup.genderButtons.length; i++) {
            if (popup.genderButtons[i].isChecked()) {
                if (popup.selectedGender != i) {
                    changed = true;
                    popup.selectedGender = i;
                }
                break;
            }
        }
        for (int i = 0; i < popup.conditionButtons.length; i++) {
            if (popup.conditionButtons[i].isChecked()) {
                if (popup.selectedCondition != i) {
                    changed = true;
                    popup.selectedCondition = i;
                }
                break;
            }
        }

        if(popup.filterListener != null){
            popup.filterListener.onFilterSelected(changed);
        }

        // 点击筛选按钮, 隐藏popupWindow
        if (popup.interceptListener == null || !popup.interceptListener.onBackPress()) {
            popup.popupWindow.dismiss();
        }
    }
}
