/*
 * Receives the KeyLabel tapped in a picker dialog.
 */
package com.tordalia.app.ui.dialog;

public interface KeyLabelPickedListener {
    void onItemPicked(KeyLabel selected);
}
