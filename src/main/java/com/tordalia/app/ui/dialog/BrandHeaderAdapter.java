/*
 * Adapts the owner's record list to a list with sticky headers. Each row shows a record's plate,
 * and each header shows a record's name, with rows grouped by the record's code. The count, the
 * items and both view methods index the same owner.cities list, so rows and headers stay in step
 * while that list is unchanged. Row and header views are recycled, with their single TextView
 * cached as the view's tag.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.view.common.Record;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;

class BrandHeaderAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private LayoutInflater inflater;
    /**
     * Supplies the context for the inflater and the cities list behind every position.
     */
    final BrandSectionHolder owner;

    public BrandHeaderAdapter(BrandSectionHolder owner) {
        super();
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView headerView;
        // The first time, the header layout is inflated and its TextView is cached in the tag. A
        // recycled view reuses that cached TextView, so the tag must always hold a TextView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_stickylistheader, null);
            headerView = (TextView) convertView.findViewById(R.id.headtext);
            convertView.setTag(headerView);
        } else {
            headerView = (TextView) convertView.getTag();
        }
        Record brand = getBrand(position);
        headerView.setText(brand.name);
        return convertView;
    }

    public Record getBrand(int position) {
        return owner.cities.get(position);
    }

    @Override
    public long getHeaderId(int position) {
        Record brand = getBrand(position);
        // The id stays 0 if reading the code throws.
        long brandCode = 0;
        try {
            brandCode = brand.code;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return brandCode;
    }

    @Override
    public int getCount() {
        return owner.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getBrand(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_pecc_citylistitem, null);
            nameView = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(nameView);
        } else {
            nameView = (TextView) convertView.getTag();
        }
        final Record brand = getBrand(position);
        nameView.setText(brand.plate);
        return convertView;
    }

}
