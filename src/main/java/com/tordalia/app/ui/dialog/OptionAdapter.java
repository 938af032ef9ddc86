/*
 * Adapts a BaseListDialog's options list to rows that show each option's label. It reads the
 * dialog's list on each call, so the dialog must refresh it after changing options.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

public class OptionAdapter extends BaseAdapter {

    final BaseListDialog dialog;
    private LayoutInflater inflater;

    public OptionAdapter(BaseListDialog dialog) {
        this.dialog = dialog;
        this.inflater = LayoutInflater.from(dialog.context);
    }

    public KeyLabel getOption(int position) {
        return dialog.options.get(position);
    }

    @Override
    public int getCount() {
        return dialog.options.size();
    }

    @Override
    public Object getItem(int position) {
        return getOption(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when options are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName = null;
        // New rows cache their TextView in the tag; recycled rows take it back from there instead
        // of calling findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_listitem, null);
            tvName = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }

        tvName.setText(getOption(position).label);
        return convertView;
    }

}
