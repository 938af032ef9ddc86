/*
 * A value holder of nine measurements kept as strings, with no parsing and no units of its own.
 * Each instance records the StyleDetailAdapter it belongs to.
 */
package com.tordalia.app.adapter;

/**
 * The body dimensions shown in one row of the style detail list.
 */
public class DimensionInfo {
    public String length, width, height, frontTread, backTread, wheelBase, nearCorner, awayCorner, minGapFromEarth;
    final StyleDetailAdapter adapter;

    public DimensionInfo(StyleDetailAdapter styleDetailAdapter) {
        this.adapter = styleDetailAdapter;
    }
}
