/*
 * Called after each change with the editor and its full text.
 */
package com.tordalia.app.ui.widget;

/**
 * 文字输入框输入文字变化事件
 * 
 */
public interface OnEditTextChangedListener {

    public void onTextChanged(MyEditText edit, String text);

}
