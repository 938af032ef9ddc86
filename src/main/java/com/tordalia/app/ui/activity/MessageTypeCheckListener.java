/*
 * Copies a toggle's checked state into the matching MessageType's switchState, as "1" when checked
 * and "0" when not.
 */
package com.tordalia.app.ui.activity;

import android.widget.CompoundButton;

class MessageTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MessageTypeAdapter adapter;

    MessageTypeCheckListener(MessageTypeAdapter messagetypeadapter) {
        adapter = messagetypeadapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // The position comes from the tag set in MessageTypeAdapter.getView, and the item is
        // looked up through the activity's adapter field.
        int index = ((Integer) compoundbutton.getTag()).intValue();
        MessageType type = adapter.activity.adapter.getMessageType(index);
        if (type != null)
            type.switchState = flag ? "1" : "0";
    }

}
