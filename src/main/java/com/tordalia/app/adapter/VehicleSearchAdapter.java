package com.tordalia.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.SearchVehicleListBean.SearchRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists vehicle search results, each with a name or plate, an online status, a color and a photo.
 * Results sit in a live list filled through getResults(), and clearResults empties it without
 * notifying the view. getView picks the display name, maps onlineStatus onto the
 * vehicle_onlineStatus string array, and styles the status row by whether onlineStatus is -1.
 */
public class VehicleSearchAdapter extends BaseAdapter {

	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Shared by every instance; the default car logo shows while an image loads and when the URL
	 * is empty.
	 */
	protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.cxz_condition_index_icon_car_logo_default)
			.showImageForEmptyUri(R.drawable.cxz_condition_index_icon_car_logo_default)
			.cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

	private LayoutInflater inflater;

	private List<SearchRes> results = new ArrayList<SearchRes>();

	/**
	 * Status labels indexed by onlineStatus plus one, so status -1 uses the first entry.
	 */
	private String[] statusNames;

	public VehicleSearchAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);

		this.statusNames = context.getResources().getStringArray(
				R.array.vehicle_onlineStatus);

	}

	public SearchRes getResult(int index) {
		return results.get(index);
	}

	public List<SearchRes> getResults() {
		return results;
	}

	public void clearResults() {
		results.clear();
	}


	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return getResult(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VehicleSearchHolder holder;
		SearchRes item = getResult(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.vehicle_search_item, null);

			holder = new VehicleSearchHolder(this);

			holder.plate = (TextView) convertView.findViewById(R.id.lpno);
			holder.statusBadge = (TextView) convertView.findViewById(R.id.status);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.status_context);
			holder.color = (TextView) convertView.findViewById(R.id.color);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);

			convertView.setTag(holder);
		} else {
			holder = (VehicleSearchHolder) convertView.getTag();
		}

		// idName is used unless it is exactly "", in which case the plate number lpno is shown.
		if (!"".equals(item.idName)) 
			holder.plate.setText(item.idName);
		else
		    holder.plate.setText(item.lpno);

		// For example, status 0 shows statusNames[1] and status 2 shows statusNames[3]; a status
		// of 3 or more leaves whatever text the view already held.
		if (item.onlineStatus < 3) {
			holder.statusText.setText(statusNames[item.onlineStatus + 1]);
		}
		// Status -1 hides the badge and colors the text yellow; any other status shows the badge
		// with dark blue text.
		if (item.onlineStatus == -1) {
		    holder.statusBadge.setVisibility(View.GONE);
		    holder.statusText.setTextColor(Color.parseColor("#ecde03"));
		} else {
		    holder.statusBadge.setVisibility(View.VISIBLE);
		    holder.statusText.setTextColor(Color.parseColor("#145b7d"));
		}
		
		holder.color.setText(item.color);
		
		// The photo URL is the location helper's xmppUrl joined directly to the picture path, with
		// no separator added.
		imageLoader.displayImage(MyApplication.getLocationHelper().xmppUrl+ item.picture, holder.photo, displayOptions);
		return convertView;
	}
}
