/*
 * Backs the insurance company list with a list of Insure entries. Each row shows the company name
 * and a logo, loaded through Universal Image Loader using the activity's image options.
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
import com.tordalia.app.bean.InsureCorpListBean.Insure;

import java.util.ArrayList;

class OnlineInsureAdapter extends BaseAdapter {

	final OnlineInsureActivity	activity;

	OnlineInsureAdapter(OnlineInsureActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts empty, so getCount returns 0 until the first response is set.
	 */
	private ArrayList<Insure>	insures	= new ArrayList<Insure>();
	
	public Insure getItemAt(int i){
		return insures.get(i);
	}
	
	public void clear(){
		// Empties the current list in place; onSuccess then replaces it with setInsures.
		insures.clear();
	}
	
	public void setInsures(ArrayList<Insure> insures){
		// Keeps the caller's list itself, without copying it, so later changes to that list show
		// in the adapter after the next notifyDataSetChanged.
		this.insures = insures;
	}
	
	@Override
	public int getCount() {
		return insures.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InsureViewHolder holder = null;
		if (convertView == null) {
			// On a recycled row, the holder is read back from the tag instead of being rebuilt.
			convertView = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.online_insure_item, null);
			holder = new InsureViewHolder(activity);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.nameText = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (InsureViewHolder) convertView.getTag();
		}
		Insure insure = getItemAt(position);
		// The logo URL is plain concatenation: base "B" and icon "x.png" give "Bx.png", so the
		// base must already end with any separator the path needs.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(MyApplication.getLocationHelper().insuranceLogoUrl + insure.insureIcon, holder.icon, activity.imageOptions);
		holder.nameText.setText(insure.name);
		return convertView;
	}
}
