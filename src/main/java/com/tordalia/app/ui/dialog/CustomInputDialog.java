/*
 * Dialog that shows the custom emissions layout centered on screen with a zoom window animation.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.apai.xfinder4personal.zryf.R;

public class CustomInputDialog extends Dialog {

    public CustomInputDialog(Context context) {
        super(context, R.style.ThemeTranslucentDialog);

        // The layout is set in the constructor, so its views exist before the first show.
        setContentView(R.layout.custom_emissions);

        Window window = getWindow();
        // Clearing the dim flag leaves the content behind the dialog undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.AlertDialogAnimationZoom);

    }
}
