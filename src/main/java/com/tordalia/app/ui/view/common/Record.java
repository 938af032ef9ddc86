/*
 * A plain holder for one record: its name, phone, plate and remark text plus an integer count,
 * level and code, with no logic.
 */
package com.tordalia.app.ui.view.common;

/**
 * 
 * 一条记录
 * 
 */
public class Record {

    public String name;
    public String phone;
    public String plate;
    public String remark;

    public int count;// 数目
    public int level;// 级别
    public int code;// 编码
}
