/*
 * Text watcher on MyEditText's inner field that passes all three TextWatcher callbacks to an
 * optional text-change listener. After each change it also updates the clear icon and calls an
 * optional input callback with the full text.
 */
package com.tordalia.app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EditTextWatcher implements TextWatcher {

    final MyEditText editText;

    EditTextWatcher(MyEditText editText) {
        super();
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 设置文本删除按钮
        if (editText.focusable) {
            // The icon shows only while the field has focus and is non-empty. This runs only for
            // focusable editors; for others the icon is left as it is.
            if (s.toString().equals("") || !editText.editText.hasFocus()) {
                editText.clearIcon.setVisibility(View.GONE);
            } else {
                editText.clearIcon.setVisibility(View.VISIBLE);
            }
        }
        if (editText.textChangeListener != null) {
            editText.textChangeListener.afterTextChanged(s);
        }

        if (editText.inputCallback != null) {
            editText.inputCallback.onTextChanged(editText, s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (editText.textChangeListener != null) {
            editText.textChangeListener.beforeTextChanged(s, start, count, after);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.textChangeListener != null) {
            editText.textChangeListener.onTextChanged(s, start, before, count);
        }

    }

}
