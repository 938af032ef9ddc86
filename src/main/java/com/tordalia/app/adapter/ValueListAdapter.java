package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

import java.util.ArrayList;

/**
 * Shows read-only label and value rows with the same cell layout as KeyValueAdapter, backed by a
 * live list of ValueListItem from getItems(). setItemValue rewrites one row's right text in place
 * without redrawing, so callers follow any change with notifyDataSetChanged.
 */
public class ValueListAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private ArrayList<ValueListItem> items = new ArrayList<ValueListItem>();
    
    
    public ValueListAdapter(Context context)
    {
        super();
        this.inflater = LayoutInflater.from(context);
    }

    public ValueListItem getEntry(int index)
    {
        return items.get(index);
    }

    public ArrayList<ValueListItem> getItems()
    {
        return items;
    }
    
    /**
     * A negative index or one at or beyond the item count is ignored, so callers get no error for
     * a stale index.
     */
    public void setItemValue(int index, String value)
    {
        if (index < 0 || index >= getCount()) {
            return;
        }
        
        ValueListItem item = getEntry(index);
        item.rightText = value;
    }
    
    // 实现抽象类的方法
    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * false for every position means taps neither select nor click any row.
     */
    @Override
    public boolean isEnabled(int position)
    {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ValueListHolder holder;
        // The holder kept in the view tag lets recycled rows skip findViewById, while both texts
        // are set again on every call.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.table_cell_two_item, null);

            holder = new ValueListHolder(this);

            holder.leftText = (TextView) convertView.findViewById(R.id.cell_left_text);
            holder.rightText = (TextView) convertView.findViewById(R.id.cell_right_text);
            
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (ValueListHolder)convertView.getTag();
        }
        
        ValueListItem item = getEntry(position);
        holder.leftText.setText(item.leftText);
        holder.rightText.setText(item.rightText);
        
        return convertView;
    }
}
