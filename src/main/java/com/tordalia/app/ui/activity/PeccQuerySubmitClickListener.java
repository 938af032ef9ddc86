/*
 * Submit handler for the violation query: runs the activity's input check and opens the results
 * only when it passes; otherwise it shows a short error toast and stays on the form.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

/**
 * 校验输入后查询违章
 */
class PeccQuerySubmitClickListener implements View.OnClickListener {
    final PeccQueryActivity activity;

    PeccQuerySubmitClickListener(PeccQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isInputValid()) {
            activity.startResults();
        } else {
            Toast.makeText(activity, R.string.toast_input_err, Toast.LENGTH_SHORT).show();
        }
    }
}
