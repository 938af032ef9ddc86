/*
 * Shows MaintainGuideItem rows, each with the item's level as a count and its content as text,
 * reusing row views through a MaintainGuideViewHolder kept in the tag. Level 1 rows get the main
 * background and deeper padding; all other levels get the lower background.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.activity.MaintainGuideItem;

import java.util.List;

public class MaintainGuideAdapter extends ArrayAdapter<MaintainGuideItem> {
	protected LayoutInflater inflater;
	private Context context;
	private List<MaintainGuideItem> items;
	String emptyText = "";

	public MaintainGuideAdapter(Context context, List<MaintainGuideItem> items) {
		super(context, R.layout.maintainguide_content, items);
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MaintainGuideItem cm = items.get(position);
		MaintainGuideViewHolder viewHolder = null;
		// A new row looks up its views once; a recycled row reads them from its tag.
		if (convertView == null) {
			viewHolder = new MaintainGuideViewHolder(this);
			convertView = inflater.inflate(R.layout.maintainguide_content, null);
			viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.maintain_content);
			viewHolder.itemView = (TextView) convertView.findViewById(R.id.maintainguide_item);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.maintainguide_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MaintainGuideViewHolder) convertView.getTag();
		}
		LinearLayout content = new LinearLayout(context);
		content.setPadding(0, 8, 0, 8);
		// Gives every row's content layout full width, a height that wraps its content and an
		// 8-pixel right margin.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 8, 0);

		// Background and padding are set in both branches so a recycled row does not keep the
		// previous item's style. Level 1 pads 18 px at the top and 10 px at the bottom; other
		// levels pad 8 and 8.
		if (cm.level == 1) {
			viewHolder.contentLayout.setBackgroundResource(R.drawable.maintain_guide_bg);
			viewHolder.contentLayout.setPadding(0, 18, 0, 10);
		} else {
			viewHolder.contentLayout.setBackgroundResource(R.drawable.maintain_guide_bg_below);
			viewHolder.contentLayout.setPadding(0, 8, 0, 8);
		}
		viewHolder.contentLayout.setLayoutParams(params);
		viewHolder.countView.setText(cm.level + "");
		viewHolder.itemView.setText(cm.content);

		return convertView;
	}
}
