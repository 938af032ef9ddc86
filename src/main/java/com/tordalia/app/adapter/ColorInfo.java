/*
 * Data for one colour option: its car image URL, the colour value for the swatch, its name and its
 * long-press tip text.
 */
package com.tordalia.app.adapter;

public class ColorInfo {
    public String imageUrl;
    public String colorValue;
    public String name;
    public String tip;
    final StyleDetailAdapter adapter;

    public ColorInfo(StyleDetailAdapter styleDetailAdapter) {
        this.adapter = styleDetailAdapter;
    }
}
