/*
 * Supplies list rows for brand news items kept in an in-memory list that callers fill through
 * getNewsList. getView inflates the item layout once and caches its four child views in a
 * BrandsNewsHolder stored as the view tag. On every call it then writes the item's title, publish
 * time and store name and starts an asynchronous image load into the picture view.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.ActivityInfoBean.BrandsNews;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class BrandsNewsAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;

	/**
	 * Shared by every instance. The options show the default drawable while loading or when the
	 * URL is empty, cache in memory and on disc, and draw with a corner radius of 0.
	 */
	static protected ImageLoader imageLoader = ImageLoader.getInstance();
	static protected DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.imagedefault)
			.showImageForEmptyUri(R.drawable.imagedefault)
	.cacheInMemory()
	.cacheOnDisc()
	.displayer(new RoundedBitmapDisplayer(0)).build();

	ArrayList<BrandsNews> newsList = new ArrayList<BrandsNews>();
	public BrandsNewsAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}


	/**
	 * Returns the live list, not a copy. Nothing here notifies the list view, so a caller that
	 * changes the list must call notifyDataSetChanged.
	 */
	public ArrayList<BrandsNews> getNewsList(){
		return newsList;
	}

	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandsNews brandsNews = newsList.get(position);
		BrandsNewsHolder holder = null;
		// A recycled row already carries its holder in the tag, so only new rows pay for inflation
		// and findViewById.
		if (convertView == null) {
			holder = new BrandsNewsHolder(this);
			convertView = inflater.inflate(R.layout.activityinfo_listitem, null);
			holder.carPic = (ImageView) convertView.findViewById(R.id.brandsnews_listitem_carpic);
			holder.title = (TextView) convertView.findViewById(R.id.brandsnews_listitem_title);
			holder.date = (TextView) convertView.findViewById(R.id.brandsnews_listitem_date);
			holder.releaser = (TextView) convertView.findViewById(R.id.brandsnews_listitem_releaser);
			convertView.setTag(holder);
		} else{
			holder = (BrandsNewsHolder) convertView.getTag();
		}
		holder.title.setText(brandsNews.title);
		holder.date.setText(brandsNews.publishTime);
		holder.releaser.setText(brandsNews.storeName);
		imageLoader.displayImage(brandsNews.imgUrl, holder.carPic, displayOptions);
		return convertView;
	}

}
