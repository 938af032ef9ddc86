/*
 * A RadioButton styled in code. applyStateStyle hides the standard radio mark and puts in its
 * place a state-list background that shows one drawable when checked and another when unchecked.
 * It then centers and pads the given text and colors it dark gray.
 */
package com.tordalia.app.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RadioButton;

public class StateRadioButton extends RadioButton{
    Context context;
    public StateRadioButton(Context context) {
        super(context);
        this.context=context;
    }
    
    public void applyStateStyle(String text, int normal, int select) {
        Resources res = getResources();
        Drawable normalDrawable = res.getDrawable(normal);
        Drawable selectDrawable = res.getDrawable(select);

        // StateListDrawable uses the first state set that matches, so the focused pairs are tried
        // before the plain checked and unchecked ones; each pair maps to the same drawable either
        // way.
        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_focused }, selectDrawable);// 选中且获得焦点
        sd.addState(new int[] { -android.R.attr.state_checked, android.R.attr.state_focused }, normalDrawable);// 未选中但获得焦点
        sd.addState(new int[] { android.R.attr.state_checked }, selectDrawable);
        sd.addState(new int[] { -android.R.attr.state_checked }, normalDrawable);// 未选中
        // A transparent button drawable removes the radio circle, so only the background shows the
        // state.
        this.setButtonDrawable(android.R.color.transparent);
        this.setBackgroundDrawable(sd);
        this.setGravity(Gravity.CENTER);
        // These padding values are raw pixels, not dp.
        this.setPadding(4, 2, 4, 2);
        this.setText(text);
        this.setTextColor(Color.parseColor("#3a3a3a"));

    }

}
