/*
 * One row of the style detail list; StyleDetailAdapter reads type 0 as colours, type 1 as
 * dimensions and any other type as a key and a value.
 */
package com.tordalia.app.adapter;

import java.util.ArrayList;

public class StyleDetail {
    public int type;
    public String title;
    public DimensionInfo dimensions;
    public ArrayList<ColorInfo> colors;
    public String key;
    public String value;
    
    final StyleDetailAdapter adapter;
    
    public StyleDetail(StyleDetailAdapter styleDetailAdapter) {
        this.adapter = styleDetailAdapter;
    }
}
