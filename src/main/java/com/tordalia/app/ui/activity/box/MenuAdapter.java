/*
 * Supplies the side-menu rows. Each row shows one MenuItem2's icon and title, and positions map
 * straight to the list given at construction.
 */
package com.tordalia.app.ui.activity.box;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
	private List<MenuItem2> items;

	private Context context;

	public MenuAdapter(Context context, List<MenuItem2> items) {
		this.items = items;
		this.context = context;
	}

	public MenuItem2 getItemAt(int i) {
		// Follows List.get, so a position outside 0 to getCount()-1 throws
		// IndexOutOfBoundsException.
		return items.get(i);
	}

	@Override
	public int getCount() {
		return items.size();
	}


	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}


	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, since menu items carry no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given, and its holder is stored in the
		// tag; on reuse the holder is read back. The icon and title are then set for the current
		// position in both cases.
		BoxMenuViewHolder holder = null;
		if (convertView == null) {
			// Inflated without a parent, so the layout params on the row layout's root are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.boxmenulistitem, null);
			holder = new BoxMenuViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageview);
			holder.label = (TextView) convertView.findViewById(R.id.textview);
			convertView.setTag(holder);
		} else {
			holder = (BoxMenuViewHolder) convertView.getTag();
		}
		MenuItem2 item = getItemAt(position);
		holder.icon.setImageResource(item.getIconRes());
		holder.label.setText(item.getTitle());
		return convertView;
	}

}
