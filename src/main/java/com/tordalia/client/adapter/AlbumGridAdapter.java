/*
 * Feeds a photo grid of at most ten cells from a list of Card.Photo thumbnails, adding an "add"
 * cell while fewer than ten photos are held. The constructor and setPhotos store the list size in
 * count. getCount and getView both read count to decide how many cells exist and which one is the
 * add button. Each inflated cell keeps its two image views in an AlbumGridHolder tag, so recycled
 * cells skip the lookups.
 */
package com.tordalia.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.client.iqprovider.Card;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class AlbumGridAdapter extends BaseAdapter {
	
	private int itemWidth;
	private int itemHeight;
	private Context context;
	private LayoutInflater inflater;
	protected ImageLoader imageLoader;
	public List<Card.Photo> photos;
	protected DisplayImageOptions options;
	private int count;

	public AlbumGridAdapter(List<Card.Photo> photos, Context context) {
		this.photos = photos;
		if(this.photos!=null){
			count = this.photos.size();
		}else {
			count=0;
		}
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = ImageLoader.getInstance();
		// Corners are rounded with a 20 px radius, and thumbnails are cached on disk. The same
		// default drawable shows while an image loads and when its URI is empty.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.cxz_chat_userimg_d)
				.showImageForEmptyUri(R.drawable.cxz_chat_userimg_d).cacheOnDisc().displayer(new RoundedBitmapDisplayer(20)).build();
		// Cells are square: MyApplication.readyCount less 80, split five ways. For example, 720
		// gives (720-80)/5 = 128.
		itemWidth=(MyApplication.readyCount-80)/5;
		itemHeight=itemWidth;
	}	
	
	/**
	 * A null list is ignored, which keeps the current photos and count; any other list replaces
	 * them and tells the grid to redraw.
	 */
	public void setPhotos(List<Card.Photo> photos){
		if(photos!=null){
			this.photos = photos;
			count=this.photos.size();
			notifyDataSetChanged();
		}
	}
	
	public int getCount() {
		// One extra cell holds the add button until there are ten photos. For example, 3 photos
		// give 4 cells, while 10 or more give exactly 10 cells with no add cell.
		return count<10?count+1:10;
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("ROBIN:"+position);
		AlbumGridHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_user_icon_grid, null);
			holder = new AlbumGridHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.user_icon_item_image);
			holder.addIcon=(ImageView) convertView.findViewById(R.id.user_icon_item_add_image);
			holder.icon.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
			convertView.setTag(holder);
		} else {
			holder = (AlbumGridHolder) convertView.getTag();
		}
		// 照片不足10张时，最后一格显示添加按钮
       if(position>=count&&count!=10){
    	   holder.icon.setVisibility(View.GONE);
    	   holder.addIcon.setVisibility(View.VISIBLE);
    	   holder.addIcon.setImageResource(R.drawable.zxc_user_icon_add);
		}else {
			// Only a non-null entry switches the cell back to photo mode and loads its thumbnail.
			if(photos.get(position)!=null){
				holder.icon.setVisibility(View.VISIBLE);
				holder.addIcon.setVisibility(View.GONE);
				imageLoader.displayImage(photos.get(position).thumbnail, holder.icon, options);
			}	
		}
		return convertView;
	}

}
