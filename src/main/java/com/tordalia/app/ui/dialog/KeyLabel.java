/*
 * Plain pair of a key and a display label. The two-argument constructor takes the key first.
 */
package com.tordalia.app.ui.dialog;

public class KeyLabel {
    public KeyLabel() {
    }

    public KeyLabel(String value, String label) {
        this.key = value;
        this.label = label;
    }

    public String key;
    public String label;
}
