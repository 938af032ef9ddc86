/*
 * Shows a fixed-size grid of Card.Photo thumbnails, with one placeholder cell when no list is
 * given. count is read from the list only in the constructor, so later changes to the public
 * photos field do not change the number of cells. getView recycles cells through a PhotoGridHolder
 * tag and loads each thumbnail with rounded-corner options.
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

public class PhotoGridAdapter extends BaseAdapter {
	
	private int itemWidth;
	private int itemHeight;
	private Context context;
	private LayoutInflater inflater;
	protected ImageLoader imageLoader;
	public List<Card.Photo> photos;
	protected DisplayImageOptions displayOptions;
	private int count;

	public PhotoGridAdapter(List<Card.Photo> photos, Context context) {
		this.photos = photos;
		if(this.photos!=null){
			count = this.photos.size();
		}else {
			// A null list still yields one cell, which getView fills with the default drawable.
			count=1;
		}
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.cxz_chat_userimg_d)
				.showImageForEmptyUri(R.drawable.cxz_chat_userimg_d).cacheOnDisc().displayer(new RoundedBitmapDisplayer(20)).build();
		// Uses the same square sizing as the album grid; for example, a readyCount of 720 gives
		// 128.
		itemWidth=(MyApplication.readyCount-80)/5;
		itemHeight=itemWidth;
	}	
	
	public int getCount() {
		return count;
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoGridHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_user_icon_grid, null);
			holder = new PhotoGridHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.user_icon_item_image);
			holder.icon.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
			convertView.setTag(holder);
		} else {
			holder = (PhotoGridHolder) convertView.getTag();
		}
	     // Null entries are skipped, so no load starts for them.
	     if (photos!=null&&position<count) {
			if (photos.get(position)!=null) {
				imageLoader.displayImage(photos.get(position).thumbnail, holder.icon, displayOptions);
			}
		}else {
			// Loading a null URI makes the loader show the empty-URI drawable, which serves as the
			// placeholder for the null-list cell.
			if(  photos==null||(photos!=null&&photos.size()==0)){
				imageLoader.displayImage(null, holder.icon, displayOptions);
			}
		}
		return convertView;
	}

}
