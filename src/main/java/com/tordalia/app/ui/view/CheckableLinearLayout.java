/*
 * A LinearLayout that keeps its own checked flag for the Checkable interface and shows it through
 * its background: the highlight drawable when checked, and no background at all when unchecked.
 */
package com.tordalia.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.apai.xfinder4personal.zryf.R;

/**
 * 可选中的线性布局, 选中时显示高亮背景
 *
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    public CheckableLinearLayout(Context context) {
        super(context);
    }
    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts false; the background from XML stays in place until setChecked or toggle first runs.
     */
    private boolean checked;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
            this.checked = checked;
            if(checked)setBackgroundDrawable(getResources().getDrawable(R.drawable.cxz_menu_list_line_hl));
            else setBackgroundDrawable(null);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
    

}
