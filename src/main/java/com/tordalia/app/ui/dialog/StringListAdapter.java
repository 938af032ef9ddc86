/*
 * Adapts DisplacementPickerDialog's items to rows that show each string as is. It keeps no copy,
 * so the dialog must call notifyDataSetChanged after editing items.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

class StringListAdapter extends BaseAdapter {

    final DisplacementPickerDialog dialog;
    private LayoutInflater inflater;

    public StringListAdapter(DisplacementPickerDialog dialog) {
        this.dialog = dialog;
        this.inflater = LayoutInflater.from(dialog.context);
    }

    /**
     * DisplacementClickListener uses this to turn a tapped position into the chosen value.
     */
    public String getItemText(int position) {
        return dialog.items.get(position);
    }

    @Override
    public int getCount() {
        return dialog.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName = null;
        // Recycled rows reuse the TextView stored in their tag; new rows inflate a row and store
        // it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_listitem, null);
            tvName = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }

        tvName.setText(getItemText(position));
        return convertView;
    }

}
