/*
 * Dialog that lists choices parsed from the title argument instead of showing the title, since the
 * header text is fixed. The constructor builds the views and fills items at once. Taps are
 * reported through DisplacementClickListener to the StringSelectListener.
 */
package com.tordalia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.widget.MyFootView;
import com.tordalia.app.util.StringUtils;

import java.util.ArrayList;

public class DisplacementPickerDialog extends Dialog {

    Context context;
    String title;

    TextView titleView;
    ListView listView;
    MyFootView footer;
    StringListAdapter adapter;

    ArrayList<String> items = new ArrayList<String>();

    StringSelectListener listener;

    public DisplacementPickerDialog(Context context, String title) {
        super(context, R.style.ThemeTranslucentDialog);
        this.context = context;
        this.title = title;

        setContentView(R.layout.dialog_list);
        setCanceledOnTouchOutside(true);

        titleView = (TextView) findViewById(R.id.dialogtitle);
        titleView.setText("请选择排量");

        listView = (ListView) findViewById(R.id.listview);
        footer = new MyFootView(context);
        listView.addFooterView(footer, null, false);

        adapter = new StringListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DisplacementClickListener(this));

        loadItems();
    }

    private void loadItems() {
        // Splits on "、" and trims each part before passing it to StringUtils.appendLetterL.
        // Example: "1.6、 2.0" gives "1.6" and "2.0" before that call. A title without "、" yields
        // one item, and an empty title yields one item from "". A null title throws here.
        String[] chunks = this.title.split("、");
        items.clear();
        for (String chunk : chunks) {
            items.add(StringUtils.appendLetterL(chunk.trim()));
        }
        listView.removeFooterView(footer);
        adapter.notifyDataSetChanged();
    }

    public void setListener(StringSelectListener listener) {
        this.listener = listener;
    }
}
