/*
 * Lists a fixed MainMenuItem array. Selectable items are drawn as icon-and-label rows, and the
 * rest as section titles that the list treats as disabled.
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
import com.tordalia.app.info.MainMenuItem;

public class MenuAdapter extends BaseAdapter {

	private MainMenuItem[] items = new MainMenuItem[] {};
	LayoutInflater inflater;

	public MenuAdapter(Context context, MainMenuItem[] items) {
		super();
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public MainMenuItem getMenuItem(int it) {
		return this.items[it];
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return getMenuItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored. Two row layouts are in
		// use and no view types are declared, so a recycled view could have the wrong layout.
		MainMenuItem item = getMenuItem(position);

		// Selectable entries show an icon; the others are section titles.
		if (item.isSelectable()) {
			convertView = inflater.inflate(R.layout.main_menu_item, null);
			ImageView img = (ImageView) convertView.findViewById(R.id.imageview);
			img.setImageResource(item.getIcon());

			TextView label = (TextView) convertView.findViewById(R.id.textview);
			label.setText(item.getLabel());
		} else {
			convertView = inflater.inflate(R.layout.main_menu_titletem, null);
			TextView label = (TextView) convertView.findViewById(R.id.textview);
			label.setText(item.getLabel());
		}

		return convertView;
	}
	@Override
	public boolean isEnabled(int position) {
		// Title rows return false, so the list does not let them be clicked or selected.
		return this.getMenuItem(position).isSelectable();
	}
}
