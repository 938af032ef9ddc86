/*
 * Caches the key and value views of a style detail text row for reuse.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class StyleValueHolder {
    TextView keyText;
    TextView valueText;

    final StyleDetailAdapter adapter;

    StyleValueHolder(StyleDetailAdapter adapter) {
        this.adapter = adapter;
    }

}
