/*
 * List adapter for rent-car rows. It keeps an in-memory list of RentCarItemData, which callers
 * fill through getItems, and binds each entry to a row layout. Each row's child views are cached
 * in a RentCarViewHolder stored as the row's tag, and the row is reused when the list hands back a
 * convertView. Images load through the shared Universal Image Loader instance, with the default
 * car drawable as placeholder.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class RentCarListAdapter extends BaseAdapter {
	/**
	 * Edits made through getItems are not announced by the adapter itself, so callers must call
	 * notifyDataSetChanged afterwards.
	 */
	private ArrayList<RentCarItemData> items = new ArrayList<RentCarItemData>();
	/**
	 * Built once per adapter and shared by every row. It shows the default car drawable while
	 * loading or when the URL is empty, and caches images in memory and on disc.
	 */
	final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_car)
			.showImageForEmptyUri(R.drawable.default_car).cacheInMemory()
			.cacheOnDisc().build();
	final RentCarActivity activity;
	private LayoutInflater inflater;

	RentCarListAdapter(RentCarActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	final ArrayList<RentCarItemData> getItems() {
		return items;
	}

	public RentCarItemData getRentCarItem(int position) {
		return items.get(position);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return getRentCarItem(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever rows are inserted or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View sv = null;
		RentCarViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the layout params on the row's XML root are not
			// applied.
			sv = inflater.inflate(R.layout.rentitem, null);
			holder = new RentCarViewHolder(activity);
			holder.image = (ImageView) sv.findViewById(R.id.imageview);
			holder.seriesNameView = (TextView) sv
					.findViewById(R.id.txt_seriesname);
			holder.priceView = (TextView) sv.findViewById(R.id.txt_price);
			holder.colorView = (TextView) sv.findViewById(R.id.txt_color);
			holder.outputView = (TextView) sv.findViewById(R.id.txt_output);
			holder.shopAddressView = (TextView) sv
					.findViewById(R.id.txt_shopaddress);
			// The holder is stored as the tag so the recycling branch can get the child views back
			// without another findViewById.
			sv.setTag(holder);
		} else {
			sv = convertView;
			holder = (RentCarViewHolder) sv.getTag();
		}
		RentCarItemData item = getRentCarItem(position);
		ImageLoader.getInstance().displayImage(item.imageUrl, holder.image,
				imageOptions);
		holder.seriesNameView.setText(item.seriesName);
		// The price line is the rent prefix, the raw price string, then the per-day suffix, joined
		// with no separators.
		holder.priceView.setText(activity.getString(R.string.rent)
				+ item.price + activity.getString(R.string.yuanoneday));
		holder.colorView.setText(item.color);
		holder.outputView.setText(item.output);
		holder.shopAddressView.setText(item.shopAddress);
		return sv;
	}
}
