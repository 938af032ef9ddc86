/*
 * Feeds the city store dialog's flat stores list to a list with sticky headers. Rows show store
 * names and headers show city names. getHeaderId turns the city id into a number, so consecutive
 * stores from the same city share one header. StoreLoadHandler adds stores city by city, which
 * keeps each city's stores adjacent. Views are recycled with their TextView kept in the tag.
 */
package com.tordalia.app.ui.dialog;

import com.tordalia.app.info.StoreInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;

class StoreAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private LayoutInflater inflater;
    final CityStoreDialog owner;

    public StoreAdapter(CityStoreDialog owner) {
        super();
        this.owner = owner;
        inflater = LayoutInflater.from(owner.context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView headerView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_stickylistheader, null);
            headerView = (TextView) convertView.findViewById(R.id.headtext);
            convertView.setTag(headerView);
        } else {
            headerView = (TextView) convertView.getTag();
        }
        StoreInfo carSelectInfo = getStore(position);
        // The header takes its text from the store at the given position. All stores in one group
        // carry the same city name.
        headerView.setText(carSelectInfo.cityName);
        return convertView;
    }

    public StoreInfo getStore(int position) {
        return owner.stores.get(position);
    }

    @Override
    public long getHeaderId(int position) {
        StoreInfo carSelectInfo = getStore(position);
        // Stays 0 when the city id cannot be parsed as an int. For example, "310" gives 310, while
        // "12a", null or "9999999999" each give 0. Neighbouring cities whose ids all fail to parse
        // end up under one header.
        long headerId = 0;
        try {
            headerId = Integer.parseInt(carSelectInfo.cityId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return headerId;
    }

    @Override
    public int getCount() {
        return owner.stores.size();
    }

    @Override
    public Object getItem(int position) {
        return getStore(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView nameView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_citylistitem, null);
            nameView = (TextView) convertView.findViewById(R.id.txt_name);
            convertView.setTag(nameView);
        } else {
            nameView = (TextView) convertView.getTag();
        }
        StoreInfo carSelectInfo = getStore(position);
        // A row shows only the store name. The city appears in the header.
        nameView.setText(carSelectInfo.storeName);
        return convertView;
    }
}
