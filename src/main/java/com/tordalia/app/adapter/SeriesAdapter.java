/*
 * Adapter for a sticky-header list of vehicle series kept in a list that callers fill through
 * getSeriesList. Each row loads the series image asynchronously and shows its name and price
 * range. Headers show the parent name and group rows by the series' group id. Both view kinds
 * inflate once and then reuse their views through the view tag.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.info.Series;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SeriesAdapter extends BaseAdapter implements StickyListHeadersAdapter{
    private LayoutInflater inflater;
    /**
     * Built once per adapter: the default drawable shows while loading or for an empty URL, and
     * images are cached in memory and on disc.
     */
    DisplayImageOptions imageOptions;
    
    private ArrayList<Series> seriesList = new ArrayList<Series>();
    
    public SeriesAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
        imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.imagedefault).showImageForEmptyUri(R.drawable.imagedefault).cacheInMemory().cacheOnDisc().build();
    }
    
	@Override
	public View getHeaderView(int index, View view, ViewGroup parent) {
        TextView holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.vehicleseriesheaderitem, null);
            holder = (TextView)view.findViewById(R.id.txt_serieshead);
            view.setTag(holder);
        } else {
            holder = (TextView) view.getTag();
        }
        Series series = getSeries(index);
        holder.setText(series.parentName);
        return view;
	}

	/**
	 * Rows with the same group id share one sticky header, so the rows of one group are expected
	 * to sit next to each other in the list.
	 */
	@Override
	public long getHeaderId(int index) {
		Series series = getSeries(index);
		return series.getGroupId();
	}

	@Override
	public int getCount() {
		return seriesList.size();
	}

	@Override
	public Object getItem(int position) {
		return getSeries(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public Series getSeries(int position)
	{
	    return seriesList.get(position);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SeriesViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.vehicleseriesitem, null);
            holder = new SeriesViewHolder(this);
            holder.image = (ImageView) view.findViewById(R.id.im_series);
            holder.name = (TextView) view.findViewById(R.id.txt_seriesname);
            holder.price = (TextView) view.findViewById(R.id.txt_seriesprice);
            view.setTag(holder);
        } else {
            holder = (SeriesViewHolder) view.getTag();
        }
        Series series = getSeries(position);
        if (series != null) {
        	// An empty URL stays empty, so the loader shows the default drawable set in
        	// imageOptions.
        	String logopath = "";
            if(!TextUtils.isEmpty(series.imageUrl))
            {
            	// Fills every "{0}" slot of the URL template with 1, so ".../{0}.jpg" becomes
            	// ".../1.jpg".
            	logopath = series.imageUrl.replace("{0}", "1");
            }
            
			ImageLoader.getInstance().displayImage(logopath, holder.image, imageOptions);
			holder.name.setText(series.name);
			// An empty or null price range shows a fixed placeholder text.
			holder.price.setText(TextUtils.isEmpty(series.priceRange) ? "暂无报价" : series.priceRange);
		}
		return view;
	}
	
    /**
     * Returns the live list; callers that change it must notify the adapter.
     */
    public ArrayList<Series> getSeriesList() {
        return seriesList;
    }

}
