/*
 * Lists the owner dialog's items. Each row shows either the entry's key or its label, depending on
 * owner.useKeyLabel. Every call reads owner.items fresh, so a list swapped in through setItems is
 * drawn after notifyDataSetChanged. Row views are recycled, with the TextView cached as the tag.
 */
package com.tordalia.app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

public class KeyLabelAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	final KeyLabelPickerDialog owner;

	public KeyLabelAdapter(KeyLabelPickerDialog owner)
	{
		super();
		this.owner = owner;
		inflater = LayoutInflater.from(owner.context);
	}

	public KeyLabel getEntry(int position)
	{
		// A position outside items throws IndexOutOfBoundsException.
		return owner.items.get(position);
	}

	@Override
	public int getCount()
	{
		return owner.items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getEntry(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TextView nameView;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.dialog_listitem, null);
			nameView = (TextView) convertView.findViewById(R.id.txt_name);
			convertView.setTag(nameView);
		} else
		{
			nameView = (TextView) convertView.getTag();
		}
		KeyLabel p = getEntry(position);
		// The flag is read at bind time, so changing it only affects rows when they are next
		// bound. When it is true, the key is shown instead of the label.
		if (owner.useKeyLabel)
		{
			nameView.setText(p.key);
		} else
		{
			nameView.setText(p.label);
		}

		return convertView;
	}
}
