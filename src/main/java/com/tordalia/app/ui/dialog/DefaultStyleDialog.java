package com.tordalia.app.ui.dialog;

import android.content.Context;

/**
 * A fixed list of four entries; nothing is loaded from the network.
 */
public class DefaultStyleDialog extends BaseListDialog {
    public DefaultStyleDialog(Context context, String typeid) {
        super(context, typeid);
    }

    @Override
    public void loadItems() {
        // Clears first so repeated calls do not duplicate entries.
        items.clear();
        LoanPeriodSelectListener s1 = new LoanPeriodSelectListener(this);
        // The value is a plain number, and the label adds the description shown to the user.
        s1.value = "0";
        s1.label = "0#(柴油)";
        items.add(s1);

        s1 = new LoanPeriodSelectListener(this);
        s1.value = "90";
        s1.label = "90#(京89#)";
        items.add(s1);

        s1 = new LoanPeriodSelectListener(this);
        s1.value = "93";
        s1.label = "93#(京92#)";
        items.add(s1);

        s1 = new LoanPeriodSelectListener(this);
        s1.value = "97";
        s1.label = "97#(京95#)";
        items.add(s1);

        // Removes the loading footer at once, since the data is already complete.
        listView.removeFooterView(footView);
        adapter.notifyDataSetChanged();
    }
}
