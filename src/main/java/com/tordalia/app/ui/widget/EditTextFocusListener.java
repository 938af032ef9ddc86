/*
 * Focus handler for MyEditText. Gaining focus marks it selected and, if it is focusable and holds
 * text, shows the clear icon. Losing focus unselects it and hides the icon.
 */
package com.tordalia.app.ui.widget;

import android.view.View;

class EditTextFocusListener implements View.OnFocusChangeListener {

    final MyEditText editText;

    EditTextFocusListener(MyEditText editText) {
        super();
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editText.setSelected(true);
            if (editText.focusable) {
                if (editText.getValue().length() > 0) {
                    editText.clearIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            editText.setSelected(false);
            editText.clearIcon.setVisibility(View.GONE);
        }
    }

}
