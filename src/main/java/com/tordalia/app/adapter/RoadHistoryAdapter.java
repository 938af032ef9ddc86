/*
 * Adapter for a list of road segments. Each row shows start and end times, start and end
 * addresses, mileage and the stay since the previous segment ended. getView trims times to hours
 * and minutes. splitAddress shortens the end address by cutting the administrative prefix it
 * shares with the start address. The public list can be replaced by setSegments or emptied by
 * clear; only clear notifies the list view.
 */
package com.tordalia.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.RoadSegItem;
import com.tordalia.app.util.NumberUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RoadHistoryAdapter extends BaseAdapter {
	public ArrayList<RoadSegItem> segments = new ArrayList<RoadSegItem>();
	LayoutInflater inflater;
	Context context;

	public RoadHistoryAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@SuppressLint("SimpleDateFormat")
	private String formatTime(String time) {
		try {
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = format1.parse(time);
			SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
			return format2.format(d1);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public RoadSegItem getSegment(int position) {
		return segments.get(position);
	}

	public void clear() {
		segments.clear();
		notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list itself and does not notify the list view.
	 */
	public void setSegments(ArrayList<RoadSegItem> beans) {
		segments = beans;
	}

	/**
	 * If either address is empty, both are returned unchanged. Otherwise a leading "中国" is dropped
	 * from the start address, and the end address loses the common prefix up to the first district
	 * or county marker, else city, else province. Example: "A省B市C区D路" and "A省B市C区E路" share
	 * "A省B市C区"; "区" sits at index 5, so the end becomes "E路".
	 */
	public String[] splitAddress(String start, String end) {
		if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
			return new String[] { start, end };
		} else {
			String[] re = new String[2];
			if (start.startsWith("中国")) {
				re[0] = start.substring(2);
			} else {
				re[0] = start;
			}

			int p = 0, i = 0;
			int minLen = Math.min(start.length(), end.length());
			if (start.equals(end)) {
				// For identical addresses the prefix is every character except the last.
				p = minLen - 1;
			} else {
				// The scan stops before the last character of the shorter string; if no difference
				// shows up, p becomes 0 and nothing is cut, e.g. "A市" and "A市B".
				for (i = 0; i < minLen - 1; i++) {
					if (!start.substring(i, i + 1).equals(end.substring(i, i + 1))) {
						break;
					}
				}
				// 比较范围内没有不同的字符时不截取公共前缀
				p = i < minLen - 1 ? i : 0;
			}

			String prefix = start.substring(0, p);
			int city = prefix.indexOf("市");
			int p1 = prefix.indexOf("省");
			int p2 = prefix.indexOf("区");
			if (p2 == -1) {
				p2 = prefix.indexOf("县");
			}
			if (p2 != -1 && p2 <= prefix.length() - 1) {
				re[1] = end.substring(p2 + 1);
			} else if (city != -1 && city <= prefix.length() - 1) {
				re[1] = end.substring(city + 1);
			} else if (p1 != -1 && p1 <= prefix.length() - 1) {
				re[1] = end.substring(p1 + 1);
			} else if (prefix.length() == 2) {
				re[1] = end.substring(2);
			} else {
				re[1] = end;
			}
			return re;
		}
	}

	@Override
	public int getCount() {
		return segments.size();
	}

	@Override
	public Object getItem(int position) {
		return getSegment(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoadHistoryViewHolder holder;
		RoadSegItem item;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.roadhistoryitem, null);
			holder = new RoadHistoryViewHolder(this);

			holder.startTimeText = (TextView) convertView.findViewById(R.id.starttime);
			holder.startAddressText = (TextView) convertView.findViewById(R.id.startaddress);

			holder.endTimeText = (TextView) convertView.findViewById(R.id.endtime);

			holder.endAddressText = (TextView) convertView.findViewById(R.id.endaddress);

			holder.mileText = (TextView) convertView.findViewById(R.id.mile);

			holder.stayTimeText = (TextView) convertView.findViewById(R.id.staytime);

			convertView.setTag(holder);
		} else {
			holder = (RoadHistoryViewHolder) convertView.getTag();
		}

		item = getSegment(position);
		String[] addressArray = splitAddress(item.startLocation, item.endLocation);

		holder.startTimeText.setText(formatTime(item.startTime));
		holder.startAddressText.setText(addressArray[0]);
		holder.endTimeText.setText(formatTime(item.endTime));
		holder.endAddressText.setText(addressArray[1]);
		// The mileage value is shown with a fixed "Km" suffix.
		holder.mileText.setText(item.mileAge + "Km");
		// The stay compares this segment's start with the previous row's end; the first row leaves
		// the text blank so a reused view shows nothing old.
		if (position > 0) {
			RoadSegItem beforeItem = getSegment(position - 1);
			String timeDiff = NumberUtils.formatTimeDifference(item.startTime, beforeItem.endTime);
			holder.stayTimeText.setText(context.getString(R.string.remain) + timeDiff);
		} else {
			holder.stayTimeText.setText("");
		}
		return convertView;
	}
}
