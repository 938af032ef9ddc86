package com.tordalia.app.adapter;

/**
 * One row of KeyValueAdapter; both texts start as an empty string rather than null, so a new row
 * binds blank text.
 */
public class KeyValueItem
{
    final KeyValueAdapter owner;

    public String leftText; // 标题
    public String rightText;        // 内容

    public String key;
    public int index;   // 索引
    
    
    public KeyValueItem(final KeyValueAdapter owner)
    {
        this.owner = owner;
        this.leftText = "";
        this.rightText = "";
    }
}
