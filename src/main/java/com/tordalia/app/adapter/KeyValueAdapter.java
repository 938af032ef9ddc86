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
 * Shows read-only two-column rows, a left label and a right value, from a live list of
 * KeyValueItem that callers fill through getItems(). setItemValue changes one item's right text in
 * place. Neither method triggers a redraw, so callers call notifyDataSetChanged afterwards.
 */
public class KeyValueAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private ArrayList<KeyValueItem> items = new ArrayList<KeyValueItem>();
    
    
    public KeyValueAdapter(Context context)
    {
        super();
        this.inflater = LayoutInflater.from(context);
    }

    public KeyValueItem getEntry(int index)
    {
        return items.get(index);
    }

    public ArrayList<KeyValueItem> getItems()
    {
        return items;
    }
    
    /**
     * Out-of-range indexes, negative ones included, are ignored instead of throwing.
     */
    public void setItemValue(int index, String value)
    {
        if (index < 0 || index >= getCount())
            return;
        
        KeyValueItem item = getEntry(index);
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
     * Returning false for every position makes the rows non-clickable and unselectable in a
     * ListView.
     */
    @Override
    public boolean isEnabled(int position)
    {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        KeyValueHolder holder;
        // Each row view is inflated once and then reused through the holder kept in its tag; the
        // text is rebound on every call, so a recycled row shows the current item.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.table_cell_two_item, null);

            holder = new KeyValueHolder(this);

            holder.leftText = (TextView) convertView.findViewById(R.id.cell_left_text);
            holder.rightText = (TextView) convertView.findViewById(R.id.cell_right_text);
            
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (KeyValueHolder)convertView.getTag();
        }
        
        KeyValueItem item = getEntry(position);
        holder.leftText.setText(item.leftText);
        holder.rightText.setText(item.rightText);
        
        return convertView;
    }
}
