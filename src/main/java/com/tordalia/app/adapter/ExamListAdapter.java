package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.activity.VehicleExamCategory;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows exam categories as rows with a name, an icon and an optional count badge. Items live in a
 * map keyed by position, which callers fill through getItemMap(). getCount is the map size, so
 * keys must run from 0 without gaps, and every value must be a VehicleExamCategory or the cast in
 * getView fails.
 */
public class ExamListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Map<Integer, Object> items = new HashMap<Integer, Object>();

	public ExamListAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);

	}

	public Map<Integer, Object> getItemMap() {
		return items;
	}

	/**
	 * Clears the map without notifying, so callers must call notifyDataSetChanged afterwards.
	 */
	public void clearItems() {
		items.clear();
		System.out.println("SystemManageListAdapter clear");
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Negative positions return null instead of looking up the map.
		if (items != null && position > -1)
			return items.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamListHolder holder;
		VehicleExamCategory item = (VehicleExamCategory) items.get(position);

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.vehicleexam_listitem, null);

			holder = new ExamListHolder(this);

			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.icon = (ImageView) convertView.findViewById(R.id.simageview);
			holder.count = (TextView) convertView.findViewById(R.id.count);

			convertView.setTag(holder);
		} else {
			holder = (ExamListHolder) convertView.getTag();
		}
		holder.name.setText(item.name);
		// The category's count field is used as the icon's drawable resource id.
		holder.icon.setImageResource(item.count);
		// The position field supplies the badge number; zero or less hides the badge with GONE so
		// it takes no space.
		if (item.position > 0) {
			holder.count.setVisibility(View.VISIBLE);
			holder.count.setText("" + item.position);
		} else {
			holder.count.setVisibility(View.GONE);
		}
		return convertView;
	}
}
