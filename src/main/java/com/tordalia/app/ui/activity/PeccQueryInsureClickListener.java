/*
 * Click handler that closes its confirm dialog and then opens the in-app web screen, passing a
 * title from a string resource and the query activity's static PECCANCY_URL as the page.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.activity.box.InsureWebActivity;
import com.tordalia.oxygen.widget.ConfirmDialog;

/**
 * 关闭弹窗并打开推荐网页
 */
class PeccQueryInsureClickListener implements View.OnClickListener {
    final PeccQueryActivity activity;
    private final ConfirmDialog dialog;

    PeccQueryInsureClickListener(PeccQueryActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, InsureWebActivity.class);
        // Extra keys are plain strings, so the receiving screen has to read them under the same
        // names.
        intent.putExtra("title", activity.getString(R.string.recommendApp));
        intent.putExtra("url", PeccQueryActivity.PECCANCY_URL);
        activity.startActivity(intent);
    }
}
