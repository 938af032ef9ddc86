/*
 * Adapter for a three-column table of condition rows, each a RealConditionItem with title, styled
 * detail and value. Callers add items through getItems and change text by position through the
 * setItem methods, which ignore out-of-range positions. getView styles each row by its position.
 * The first row shows the value text. Other rows hide it and show an info button, whose
 * DescriptionClickListener calls showDescription to open a dialog with the matching entry of
 * VehicleParamDescriptions.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.info.VehicleParamDescriptions;
import com.tordalia.oxygen.widget.ConfirmDialog;

import java.util.ArrayList;

public class RealConditionAdapter extends BaseAdapter {
	private ArrayList<RealConditionItem> items = new ArrayList<RealConditionItem>();
	private Context context;

	private LayoutInflater inflater;

	public RealConditionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public RealConditionItem getConditionItem(int position) {
		return items.get(position);
	}

	public ArrayList<RealConditionItem> getItems() {
		return items;
	}

	/**
	 * An out-of-range position changes nothing, e.g. position 5 in a three-item list. The list is
	 * not notified, so the new text appears on the next getView.
	 */
	public void setItemSpanned(int position, Spanned text) {
		if (position >= 0 && position < getCount()) {
			RealConditionItem item = getConditionItem(position);
			item.detail = text;
		}
	}

	// 设置位置为position的Item的标题项
	public void setItemTitle(int position, String text) {
		if (position >= 0 && position < getCount()) {
			RealConditionItem item = getConditionItem(position);
			item.title = text;
		}
	}

	public void setItemValue(int position, String text) {
		if (position >= 0 && position < getCount()) {
			RealConditionItem item = getConditionItem(position);
			item.value = text;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getConditionItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RealConditionViewHolder holder;
		if (convertView == null) {
			holder = new RealConditionViewHolder(this);
			convertView = inflater.inflate(R.layout.realconditiondetail, null); // 填加进去一项
			holder.leftText = (TextView) convertView.findViewById(R.id.cell_left_text);
			holder.centerText = (TextView) convertView.findViewById(R.id.cell_center_text);
			holder.rightText = (TextView) convertView.findViewById(R.id.cell_right_text);
			holder.rightButton = (ImageButton) convertView.findViewById(R.id.cell_right_button);
			convertView.setTag(holder);
		} else {
			holder = (RealConditionViewHolder) convertView.getTag();
		}
		// 如果是第一项
		if (position == 0) { // 如果是第一个，它有顶部的线
			holder.leftText.setBackgroundResource(R.drawable.cxz_real_time_condition_tr);
			holder.centerText.setBackgroundResource(R.drawable.cxz_real_time_condition_tl);
			holder.rightText.setBackgroundResource(R.drawable.cxz_real_time_condition_tl);
			holder.rightText.setVisibility(View.VISIBLE);
			holder.rightText.setPadding(0, 0, 10, 0);
			holder.rightButton.setVisibility(View.GONE);
		} else if (position == items.size() - 1) { // 如果是最后一个的话，它有底部的线
			holder.leftText.setBackgroundResource(R.drawable.cxz_real_time_condition_br);
			holder.centerText.setBackgroundResource(R.drawable.cxz_real_time_condition_bl);
			holder.rightButton.setBackgroundResource(R.drawable.cxz_real_time_condition_bl);
			holder.rightText.setVisibility(View.GONE);
			holder.rightButton.setVisibility(View.VISIBLE);
		} else {
			holder.leftText.setBackgroundResource(R.drawable.cxz_real_time_condition_cr);
			holder.centerText.setBackgroundResource(R.drawable.cxz_real_time_condition_cl);
			holder.rightButton.setBackgroundResource(R.drawable.cxz_real_time_condition_cl);
			holder.rightText.setVisibility(View.GONE);
			holder.rightButton.setVisibility(View.VISIBLE);
		}

		// Paddings are reset on every bind, because the branches above leave them as they were.
		holder.leftText.setPadding(10, 0, 0, 0); // 左标题
		holder.centerText.setPadding(0, 0, 10, 0); // 中间的文本
		holder.rightButton.setPadding(0, 0, 10, 0);

		RealConditionItem item = getConditionItem(position);
		holder.leftText.setText(item.title);
		// detail stays null until setItemSpanned is called, and TextView shows null as empty text.
		holder.centerText.setText(item.detail);
		holder.rightText.setText(item.value);

		// A new listener on every bind carries the row's current position.
		holder.rightButton.setOnClickListener(new DescriptionClickListener(this, position));

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is disabled, so the list ignores row clicks and selection; only the info
		// button inside a row responds.
		return false;
	}

	final void showDescription(int position) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setTitle((CharSequence) "说明");
		// The index comes from DescriptionClickListener as row minus one and must be within the
		// descriptions array.
		dialog.setMessage((CharSequence) VehicleParamDescriptions.descriptions[position]);
		dialog.setCancelText((String) null);
		dialog.show();
	}
}
