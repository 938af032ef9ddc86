/*
 * Feeds a list view with Repair entries: the activity supplies the list through setRepairs, and
 * getView shows each entry's name and loads its icon from a server base URL followed by the
 * entry's icon path. Row views are recycled through a view holder kept in each view's tag.
 */
package com.tordalia.app.ui.activity.box;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.RepairBean.Repair;

import java.util.ArrayList;

class RepairAdapter extends BaseAdapter {

	final RepairActivity repairActivity;
	private ArrayList<Repair> repairs = new ArrayList<Repair>();

	RepairAdapter(RepairActivity insureActivity) {
		repairActivity = insureActivity;
	}

	public Repair getRepair(int position) {
		return repairs.get(position);
	}

	public void clearRepairs() {
		this.repairs.clear();
	}

	/**
	 * Keeps the caller's list itself, so a later clearRepairs empties that same list; nothing here
	 * refreshes the list view.
	 */
	public void setRepairs(ArrayList<Repair> allRepairs) {
		this.repairs = allRepairs;
	}

	@Override
	public int getCount() {
		return repairs.size();
	}

	@Override
	public Object getItem(int position) {
		return getRepair(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepairViewHolder holder;
		// Only a freshly inflated row gets a new holder; a recycled row reuses the one in its tag,
		// so its icon and name views are looked up once.
		if (convertView == null) {
			convertView = LayoutInflater.from(repairActivity.getBaseContext()).inflate(R.layout.online_insure_item, null);
			holder = new RepairViewHolder(repairActivity);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.name = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (RepairViewHolder) convertView.getTag();
		}

		Repair repair = getRepair(position);

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(MyApplication.getLocationHelper().xmppUrl + repair.icon, holder.icon, repairActivity.imageOptions);
		holder.name.setText(repair.name);

		return convertView;
	}

}
