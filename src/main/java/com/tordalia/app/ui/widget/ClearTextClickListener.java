/*
 * Click handler that empties the inner text field of the given MyEditText, whichever view was
 * clicked.
 */
package com.tordalia.app.ui.widget;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final MyEditText editText;

    ClearTextClickListener(MyEditText editText) {
        super();
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.editText.setText("");
    }

}
