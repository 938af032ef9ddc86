/*
 * Base for dialogs that list fixed key/label options. The constructor only stores context and
 * title; onCreate builds the title, list, footer and OptionAdapter, then calls populate, which
 * subclasses override to fill options and refresh the adapter. The adapter reads the options list
 * directly, so populate must change options before notifying it.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.widget.MyFootView;

import java.util.ArrayList;

public abstract class BaseListDialog extends Dialog {
    Context context;
    String title;

    TextView titleView;
    ListView listView;
    OptionAdapter adapter;
    MyFootView footer;

    /**
     * OptionAdapter reads this list directly for counts and rows, so changes show only after
     * adapter.notifyDataSetChanged.
     */
    ArrayList<KeyLabel> options = new ArrayList<KeyLabel>();

    KeyLabelPickedListener listener;

    public BaseListDialog(Context context, String title) {
        super(context, R.style.ThemeTranslucentDialog);
        this.context = context;
        this.title = title;
    }

    public void populate() {
    }

    public void setListener(KeyLabelPickedListener paymentRatioSelectListener) {
        this.listener = paymentRatioSelectListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        setCanceledOnTouchOutside(true);

        titleView = (TextView) findViewById(R.id.dialogtitle);
        titleView.setText(title);

        listView = (ListView) findViewById(R.id.listview);
        footer = new MyFootView(context);
        listView.addFooterView(footer, null, false);
        adapter = new OptionAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PaymentRatioSelectListener(this));

        // Runs last, so overrides can use listView, adapter and footer.
        populate();
    }
}
