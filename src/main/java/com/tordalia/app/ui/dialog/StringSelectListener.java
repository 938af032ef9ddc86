/*
 * Receives the string picked in DisplacementPickerDialog, just before that dialog dismisses.
 */
package com.tordalia.app.ui.dialog;

public interface StringSelectListener {

    void onValueSelected(String value);
}
