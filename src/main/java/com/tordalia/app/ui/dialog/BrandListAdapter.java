/*
 * Adapts the brand dialog's brands list to list rows that show each brand's name. It keeps no
 * copy, so counts and rows reflect the dialog's list as it is when the list view asks.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.BrandBean;

class BrandListAdapter extends BaseAdapter {
    final BrandSelectDialog brandDialog;

    private LayoutInflater inflater;

    public BrandListAdapter(BrandSelectDialog brandDialog) {
        this.brandDialog = brandDialog;
        this.inflater = LayoutInflater.from(brandDialog.context);
    }

    public BrandBean.Brand getBrand(int position) {
        return brandDialog.brands.get(position);
    }

    @Override
    public int getCount() {
        return brandDialog.brands.size();
    }

    @Override
    public Object getItem(int position) {
        return getBrand(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName = null;
        // On first use it inflates a row and caches its TextView in the tag; recycled rows reuse
        // that TextView without another lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_listitem, null);
            tvName = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }

        tvName.setText(getBrand(position).name);
        return convertView;
    }

}
