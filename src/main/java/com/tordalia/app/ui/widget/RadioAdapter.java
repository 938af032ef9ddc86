/*
 * List adapter for a single-choice list where each row shows a radio image and a text label.
 * setItems builds one map per label holding the shared image resource and the text, and getView
 * reads rows back from those maps. setItems must run before the list asks for its count, because
 * itemData is null until then.
 */
package com.tordalia.app.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

import java.util.ArrayList;
import java.util.HashMap;

class RadioAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ArrayList<HashMap<String, Object>> itemData;

    private String[] items;

    /**
     * Defaults to 0; setSelectedIndex stores a new index and redraws the list.
     */
    private int selectedIndex;

    public RadioAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces any earlier rows, but does not itself call notifyDataSetChanged.
     */
    public void setItems(int imgResId, String[] items) {
        this.items = items;

        this.itemData = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < this.items.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("itemRadioImg", imgResId);
            map.put("itemRadioText", this.items[i]);
            itemData.add(map);
        }
    }

    @Override
    public int getCount() {
        return itemData.size();
    }

    @Override
    public Object getItem(int position) {
        return itemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadioViewHolder holder = null;
        if (convertView == null) {
            holder = new RadioViewHolder();
            convertView = inflater.inflate(R.layout.single_radio, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_radioimg);
            holder.text = (TextView) convertView.findViewById(R.id.item_radiotext);
            convertView.setTag(holder);
        } else {
            holder = (RadioViewHolder) convertView.getTag();
        }
        // The checked image is used only for row 0 while selectedIndex is 0; every other row shows
        // the image passed to setItems.
        if (position == 0 && selectedIndex == 0) {
            holder.icon.setImageResource(R.drawable.onbooking_checked);
        } else {
            // The resource id is boxed as an Integer in the map and read back through its string
            // form.
            holder.icon.setImageResource(Integer.parseInt(itemData.get(position).get("itemRadioImg").toString()));
        }
        holder.text.setText(itemData.get(position).get("itemRadioText").toString());
        return convertView;
    }
}
