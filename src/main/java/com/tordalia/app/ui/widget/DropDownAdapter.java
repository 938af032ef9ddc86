/*
 * List adapter for a DropDownBox popup built on two parallel arrays. Labels are shown and set the
 * row count, and values are what a pick submits, paired with labels by index. Each row's click
 * listener writes the label and value at its position back to the box. For that reason values
 * needs an entry for every label position.
 */
package com.tordalia.app.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

public class DropDownAdapter extends BaseAdapter {

    final DropDownBox dropDownBox;

    /**
     * 提交的值；
     */
    String[] values;

    /**
     * 显示的名称；
     */
    String[] labels;

    /**
     * DropDownAdapter构造函数
     * 
     * @param values
     *            ；提交的值；
     * @param labels
     *            ；显示的名称；
     */
    public DropDownAdapter(DropDownBox dropDownBox, String[] values, String[] labels) {
        super();
        this.dropDownBox = dropDownBox;
        this.values = values;
        this.labels = labels;
    }

    /**
     * 获取指定值的索引；
     */
    public int indexOfValue(String value) {
        if (value == null || values == null || values.length == 0)
            return -1;
        for (int i = 0; i < values.length; i++) {
            // Entries must be non-null because each is compared with equals; with duplicate values
            // the lowest index wins.
            if (values[i].equals(value))
                return i;
        }
        return -1;
    }

    /**
     * 获取指定索引的值；
     */
    public String getValue(int idx) {
        if (values == null || idx < 0 || idx >= values.length)
            return null;
        return values[idx];
    }

    /**
     * 获取指定索引的显示名称；
     */
    public String getLabel(int idx) {
        if (labels == null || idx < 0 || idx >= labels.length)
            return null;
        return labels[idx];
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.length;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getLabel there is no range check, so an index outside labels throws
        // ArrayIndexOutOfBoundsException.
        return labels == null ? null : labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = dropDownBox.inflater.inflate(R.layout.dropdown_list_item, null);
        }
        LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout1);
        TextView txtLabel = (TextView) itemLayout.findViewById(R.id.textView1);
        txtLabel.setText(labels[position]);
        // A new listener is attached on every bind, because a recycled view may now show a
        // different position.
        itemLayout.setOnClickListener(new DropDownItemClickListener(this, position));
        return convertView;
    }
}
