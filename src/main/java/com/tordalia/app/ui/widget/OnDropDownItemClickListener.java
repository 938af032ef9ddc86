package com.tordalia.app.ui.widget;

/**
 * 下拉框下拉列表点击事件
 * 
 */
public interface OnDropDownItemClickListener {

    /**
     * 下拉线表点击事件
     * 
     * @param index
     *            下拉列表中对应值的索引
     * @param text
     *            显示名称
     * @param value
     *            值
     */
    public void onClick(int index, String text, String value);

}
