/*
 * Lists vehicle brands under sticky letter headers and backs a fast-scroll index of "#" and A to
 * Z. Callers fill the live list from getBrands() and then call notifyDataSetChanged, which
 * rebuilds sectionPositions before the refresh. getPositionForSection reads that array, so it must
 * not run before the first notify. getView binds each brand's name and logo, getHeaderView binds
 * its sortTag, and getHeaderId groups rows by the first character of sortTag.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.info.BrandItem;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;

public class BrandIndexAdapter extends BaseAdapter implements SectionIndexer,StickyListHeadersAdapter
{
    private LayoutInflater inflater;
    private ArrayList<BrandItem> brands = new ArrayList<BrandItem>();
    /**
     * For each section label, the index of the first brand with that tag, or else the value of the
     * nearest earlier filled section; it stays -1 until some earlier section has a brand.
     */
    private int[] sectionPositions;
    DisplayImageOptions displayOptions;
    /**
     * Section order for the index; brand sortTags are matched against these exact strings.
     */
    private static String[] sectionLabels = {"#","A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S","T", "U", "V", "W", "X", "Y", "Z"};
            
    public BrandIndexAdapter(Context context)
    {
        super();
        this.inflater = LayoutInflater.from(context);
        displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.imagedefault).showImageForEmptyUri(R.drawable.imagedefault).cacheInMemory().cacheOnDisc().build();
    }
    
    /**
     * Linear search over the labels; an unknown or null tag returns 0, so such brands are counted
     * under "#".
     */
    public int indexOfSection(String section)
    {
        int i = 0;
        
        for (String label: sectionLabels) {
            if (label.equals(section)) {
                return i;
            }
            
            i++;
        }
        
        return 0;
    }
    
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent)
    {
        TextView textView = null;
        if (convertView == null)
        {
            // The header caches its TextView in the view tag, so recycled headers skip
            // findViewById.
            convertView = inflater.inflate(R.layout.vehiclebrandheaderitem, null);
            textView = (TextView)convertView.findViewById(R.id.headtext);
            convertView.setTag(textView);
        }
        else
        {
            textView = (TextView) convertView.getTag();
        }
        BrandItem item = getBrand(position);  
        
        textView.setText(item.sortTag);
        
        return convertView;
    }

    public BrandItem getBrand(int index)
    {
        return brands.get(index);
    }

    public ArrayList<BrandItem> getBrands()
    {
        return brands;
    }

    /**
     * The header id is the char code of the tag's first character, so "B" gives 66 and tags
     * sharing a first letter share a header; sortTag must be non-empty or charAt throws.
     */
    @Override
    public long getHeaderId(int position)
    {
        BrandItem item = getBrand(position);
        
        return item.sortTag.charAt(0);
    }

    @Override
    public int getCount()
    {
        return brands.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getBrand(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Indexes outside the label range give -1, as does "#" or any leading section with no brand at
     * or before it.
     */
    @Override
    public int getPositionForSection(int sectionIndex)
    {
        if (sectionIndex >= 0 && sectionIndex < sectionLabels.length) {
            return sectionPositions[sectionIndex];
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position)
    {
        return 0;
    }

    @Override
    public Object[] getSections()
    {
        return sectionLabels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BrandHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.vehiclebrandlistitem, null);
            holder = new BrandHolder(this);
            holder.icon = (ImageView)convertView.findViewById(R.id.imageview01);
            holder.title = (TextView)convertView.findViewById(R.id.textview01);
            convertView.setTag(holder);
        }
        else
        {
            holder = (BrandHolder) convertView.getTag();
        }

        BrandItem item = getBrand(position);
        
        if (item != null)
        {
            holder.title.setText(item.name);
            
            // An empty or null logoUrl becomes "", so the loader shows the imagedefault empty-URI
            // image; otherwise the "{0}" placeholder is replaced with "3".
            String logoUrl = TextUtils.isEmpty(item.logoUrl) ? "" : item.logoUrl.replace("{0}", "3");

            ImageLoader.getInstance().displayImage(logoUrl, holder.icon, displayOptions);
        }
        
        return convertView;
    }
    
    @Override
    public void notifyDataSetChanged()
    {
        // Recomputes the section jumps before the list refreshes, so every change to brands must
        // be followed by this call.
        int size = sectionLabels.length;
        sectionPositions = new int[size];
        Arrays.fill(sectionPositions, -1);
        
        // The first pass keeps only the first index of each tag: for tags A, A, C it sets A to 0
        // and C to 2.
        int index = 0;
        for (BrandItem item : brands)
        {
            int section = indexOfSection(item.sortTag);
            
            if (sectionPositions[section] == -1) {
                sectionPositions[section] = index;
            }
            index++;
        }
        
        // sections without items point to the nearest preceding section's position
        int prePosition = -1;
        // With that example, "#" stays -1, B becomes 0, and D through Z become 2.
        for (int i = 0; i < size; i++) {
            if (sectionPositions[i] == -1) {
                sectionPositions[i] = prePosition;
            }
            prePosition = sectionPositions[i];
        }

        // Runs last, so the list sees the new sectionPositions when it redraws.
        super.notifyDataSetChanged();
    }
}
