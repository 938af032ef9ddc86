/*
 * Fills the inherited options list with four fixed key/label pairs instead of loading them over
 * the network. It then removes the footer and refreshes the adapter.
 */
package com.tordalia.app.ui.dialog;

import android.content.Context;

public class DefaultStyleDialog extends BaseListDialog {
    public DefaultStyleDialog(Context context, String typeid) {
        super(context, typeid);
    }

    @Override
    public void populate() {
        // Cleared first, so calling populate more than once does not duplicate entries.
        options.clear();
        KeyLabel s1 = new KeyLabel();
        s1.key = "0";
        s1.label = "0#(柴油)";
        options.add(s1);

        s1 = new KeyLabel();
        s1.key = "90";
        s1.label = "90#(京89#)";
        options.add(s1);

        s1 = new KeyLabel();
        s1.key = "93";
        s1.label = "93#(京92#)";
        options.add(s1);

        s1 = new KeyLabel();
        s1.key = "97";
        s1.label = "97#(京95#)";
        options.add(s1);

        // Nothing is loaded in the background, so the footer is removed straight away.
        listView.removeFooterView(footer);
        adapter.notifyDataSetChanged();
    }
}
