/*
 * Shows a numbered list of DriverItem rows. Each row is inflated once from cardriver_list_item and
 * then reused through a DriverViewHolder kept in the view's tag. Callers fill the list returned by
 * getDrivers, which is the same list that getCount and getView read, and then call
 * notifyDataSetChanged. Pictures load asynchronously through the shared ImageLoader, using a URL
 * made of the application's image prefix plus the item's pic path.
 */
package com.tordalia.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class DriverAdapter extends BaseAdapter {
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Every instance shares these options: imagedefault shows while loading and for an empty URI,
	 * bitmaps are cached in memory and on disk, and a corner radius of 0 keeps them square.
	 */
	protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.imagedefault).showImageForEmptyUri(R.drawable.imagedefault).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
	private List<KeyLabel> entries = new ArrayList<KeyLabel>();
	private LayoutInflater inflater;
	ArrayList<DriverItem> drivers = new ArrayList<DriverItem>();
	private Activity activity;

	public DriverAdapter(Activity activity) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	public ArrayList<DriverItem> getDrivers() {
		return drivers;
	}

	@Override
	public int getCount() {
		return drivers.size();
	}

	@Override
	public Object getItem(int position) {
		return drivers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DriverViewHolder viewHolder = null;
		DriverItem cm = drivers.get(position);
		// Only a fresh row looks up its views; a recycled row gets them back from its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.cardriver_list_item, null);
			viewHolder = new DriverViewHolder(this);

			viewHolder.numView = (TextView) convertView.findViewById(R.id.cardriver_num);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.cardriver_name);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.cardriver_price);
			viewHolder.descView = (TextView) convertView.findViewById(R.id.cardriver_desc);
			viewHolder.addressView = (TextView) convertView.findViewById(R.id.cardriver_address);
			viewHolder.teleView = (TextView) convertView.findViewById(R.id.cardriver_tele);
			viewHolder.picView = (ImageView) convertView.findViewById(R.id.cardriver_pic);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DriverViewHolder) convertView.getTag();
		}

		// Numbers start at 1: position 0 shows "1".
		viewHolder.numView.setText(position + 1 + "");
		viewHolder.nameView.setText(cm.name);

		// Visibility is set in both branches because a recycled row may still carry the state of
		// the item it showed before.
		if (StringUtils.isEmpty(cm.desc)) {
			viewHolder.descView.setVisibility(View.GONE);
		} else {
			viewHolder.descView.setVisibility(View.VISIBLE);
			viewHolder.descView.setText(cm.desc);
		}
		viewHolder.addressView.setText(cm.address);
		viewHolder.priceView.setText(cm.price);
		viewHolder.teleView.setText(cm.tele);

		imageLoader.displayImage(String.valueOf(MyApplication.getLocationHelper().imageUrlPrefix) + cm.pic, viewHolder.picView, displayOptions);
		return convertView;
	}
}
