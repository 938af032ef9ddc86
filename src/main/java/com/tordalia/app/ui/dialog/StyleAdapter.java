/*
 * Adapts a VehicleStyleDialog's styles list of DisplacementItem to rows that show each item's
 * name, reading the dialog's list on every call.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

class StyleAdapter extends BaseAdapter {
    final VehicleStyleDialog parent;

    private LayoutInflater inflater;

    /**
     * The argument is the dialog, not a Context; the inflater comes from the dialog's context
     * field.
     */
    public StyleAdapter(VehicleStyleDialog context) {
        this.parent = context;
        this.inflater = LayoutInflater.from(parent.context);
    }

    public DisplacementItem getOption(int position) {
        return parent.styles.get(position);
    }

    @Override
    public int getCount() {
        return parent.styles.size();
    }

    @Override
    public Object getItem(int position) {
        return getOption(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Here the parameter parent is the list's ViewGroup and shadows the field, but getOption still
     * reads the dialog field.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_listitem, null);
            tvName = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }

        tvName.setText(getOption(position).name);
        return convertView;
    }

}
