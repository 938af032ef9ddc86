package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.info.StoreInfo;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;

import java.util.ArrayList;

/**
 * Store list grouped under sticky headers; stores sharing a cityId must be adjacent so that each
 * group gets one header.
 */
public class StoreListAdapter extends BaseAdapter implements StickyListHeadersAdapter
{
    private LayoutInflater inflater;
    private ArrayList<StoreInfo> stores = new ArrayList<StoreInfo>();
    
    public StoreListAdapter(Context context)
    {
        super();
        this.inflater = LayoutInflater.from(context);
    }
    
    /**
     * The header text comes from the first visible store of a group, so all stores in one group
     * should carry the same cityName.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent)
    {
        TextView textView = null;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.dialog_stickylistheader, null);
            textView = (TextView)convertView.findViewById(R.id.headtext);
            convertView.setTag(textView);
        }
        else
        {
            textView = (TextView) convertView.getTag();
        }
        StoreInfo item = getStore(position);  
        
        textView.setText(item.cityName);
        
        return convertView;
    }

    public StoreInfo getStore(int index)
    {
        return stores.get(index);
    }

    public ArrayList<StoreInfo> getStores()
    {
        return stores;
    }

    /**
     * The header id is the numeric cityId; a non-numeric id falls back to 0, merging such stores
     * into a single group.
     */
    @Override
    public long getHeaderId(int position)
    {
        StoreInfo item = getStore(position);
        
        long ret = 0;
        try
        {
            ret = Integer.parseInt(item.cityId);
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        
        return ret;
    }

    @Override
    public int getCount()
    {
        return stores.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getStore(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Only the store name is shown; the TextView itself is stored as the tag instead of a holder
     * object.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView textView = null;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.dialog_citylistitem, null);
            textView = (TextView)convertView.findViewById(R.id.txt_name);
            convertView.setTag(textView);
        }
        else
        {
            textView = (TextView) convertView.getTag();
        }
        
        StoreInfo item = getStore(position);  
        
        textView.setText(item.storeName);
        
        return convertView;
    }
}
