package com.tordalia.app.ui.widget;

/**
 * 类似于单选项列表按钮的选中事件
 * 
 */
public interface OnRadioSelectedListener {

    /**
     * 单选选项变化监听器
     */
    public void onSelected(int index, String text);

}
