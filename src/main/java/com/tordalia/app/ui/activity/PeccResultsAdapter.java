/*
 * List adapter over the results activity's items list, which the handler fills newest first. Each
 * row shows the formatted time, an odd-number label with the WSH or a fallback text, the place and
 * the reason. Rows are recycled through PeccItemHolder tags, and the map button is the only part
 * of a row that takes clicks.
 */
package com.tordalia.app.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;

class PeccResultsAdapter extends BaseAdapter {
    final PeccResultsActivity activity;

    PeccResultsAdapter(PeccResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes whole rows non-selectable, while the map button
        // still receives its own clicks.
        return false;
    }

    @Override
    public int getCount() {
        // Reads the activity's list directly, so notifyDataSetChanged has to follow any change to
        // that list.
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeccItemHolder holder;
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.pecc_item, null);
            holder = new PeccItemHolder(activity);
            holder.timeView = (TextView) view.findViewById(R.id.peccTime);
            holder.wshView = (TextView) view.findViewById(R.id.peccWsh);
            holder.placeView = (TextView) view.findViewById(R.id.peccPlace);
            holder.actionView = (TextView) view.findViewById(R.id.peccAction);
            holder.mapButton = (Button) view.findViewById(R.id.peccMap);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder as a tag, so the view lookups are skipped.
            holder = (PeccItemHolder) view.getTag();
        }
        PeccRecord record = activity.items.get(position);
        holder.timeView.setText(activity.formatDateWithWeekday(record.time));
        holder.wshView.setText(activity.getString(R.string.oddnumber)
                + (TextUtils.isEmpty(record.wsh) ? activity.getString(R.string.unknow2) : record.wsh));
        holder.placeView.setText(record.place);
        holder.actionView.setText(record.reason);
        // The button is shown for records with a WSH and hidden otherwise, so a reused row
        // never keeps a visible button for an earlier record.
        if (activity.carObjId != null && !TextUtils.isEmpty(record.wsh)) {
            holder.mapButton.setVisibility(View.VISIBLE);
            // A new listener on each bind ties the button to this row's record and replaces any
            // listener left from the row's earlier use.
            holder.mapButton.setOnClickListener(new PeccResultPositionClickListener(this, record));
        } else {
            holder.mapButton.setVisibility(View.GONE);
        }
        return view;
    }
}
