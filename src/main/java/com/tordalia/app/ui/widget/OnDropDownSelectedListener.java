/*
 * Called on a row click with the box, the index, the label and the value.
 */
package com.tordalia.app.ui.widget;

/**
 * DropDownBox列表选择时调用的监听器
 */
public interface OnDropDownSelectedListener {

    public void onClick(DropDownBox myDropDownBox, int index, String text, String value);
}
