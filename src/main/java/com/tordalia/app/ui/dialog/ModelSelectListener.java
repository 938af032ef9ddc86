package com.tordalia.app.ui.dialog;

/**
 * Callback that receives the DisplacementItem the user picked.
 */
public interface ModelSelectListener {

    /**
     * 当选项选择完成时, 会回调此方法
     * 
     * @param item
     *            用户选择的项
     */
    void onOptionSelected(DisplacementItem item);
}
