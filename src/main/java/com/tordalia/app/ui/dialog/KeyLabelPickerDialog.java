/*
 * Generic picker dialog with no network loading. Callers supply KeyLabel items, an optional title
 * and an optional listener. KeyLabelAdapter draws the items. KeyLabelClickListener stores the
 * tapped item in selected, notifies the listener and dismisses the dialog. The list stays empty
 * until the caller calls setItems or fills the list returned by getItems.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple dialog with list to select a item .
 *
 */
public class KeyLabelPickerDialog extends Dialog {
    TextView titleView;
    ListView listView;
    /**
     * Shared with the adapter, which reads this field on every call.
     */
    List<KeyLabel> items = new ArrayList<KeyLabel>();
    KeyLabelAdapter adapter;
    KeyLabelPickedListener listener;
    KeyLabel selected;
    Context context;
    boolean useKeyLabel;

    public KeyLabelPickerDialog(Context context) {
        super(context, R.style.ThemeTranslucentDialog);
        setContentView(R.layout.dialog_list);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(R.id.dialogtitle);
        // Calls the override below, which writes to titleView. titleView must therefore be
        // assigned before this line.
        setTitle(R.string.select);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new KeyLabelAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new KeyLabelClickListener(this));
    }

    /**
     * Returns the live list, not a copy. Items added to it appear only once the adapter is next
     * refreshed.
     */
    public List<KeyLabel> getItems() {
        return items;
    }

    public void setOnItemPickedListener(KeyLabelPickedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItem(KeyLabel selected) {
        this.selected = selected;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int id) {
        titleView.setText(id);
    }


    /**
     * Swaps the list reference and refreshes the adapter at once. This works because the adapter
     * always reads owner.items.
     */
    public void setItems(List<KeyLabel> items) {
        this.items = items;
        adapter.notifyDataSetChanged();
    }

    /**
     * Set this before the rows are bound. When true, rows show keys instead of labels.
     */
    public void setUseKeyLabel(boolean useKeyLabel) {
        this.useKeyLabel = useKeyLabel;
    }
}
