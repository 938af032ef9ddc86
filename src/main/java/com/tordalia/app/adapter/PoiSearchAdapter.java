/*
 * List adapter for POI search results, backed by a mutable list that callers fill through getPois.
 * getView binds a cached PoiViewHolder per row with a 1-based number, name, formatted distance,
 * address, phone, image and detail icon. It also attaches per-bind click listeners that open the
 * map screen or dial a number. The phone listener keeps its choice list and picker dialog in this
 * adapter's package fields, so all rows share them and each multi-number click replaces them.
 */
package com.tordalia.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.info.PoiInfo;
import com.tordalia.app.ui.dialog.KeyLabel;
import com.tordalia.app.ui.dialog.KeyLabelPickerDialog;
import com.tordalia.app.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Callers change this list in place through getPois; the adapter keeps no other copy.
	 */
	ArrayList<PoiInfo> pois = new ArrayList<PoiInfo>();

	/**
	 * Shared by all rows; PoiTelClickListener replaces it on every multi-number click.
	 */
	KeyLabelPickerDialog choiceDialog;

	/**
	 * Cleared and refilled by PoiTelClickListener before each picker dialog.
	 */
	List<KeyLabel> choices = new ArrayList<KeyLabel>();
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The launcher icon is both the loading stub and the empty-uri fallback.
	 */
	protected static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.zryf_ic_launcher)
	        .showImageForEmptyUri(R.drawable.zryf_ic_launcher).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();
	Activity activity;

	public PoiSearchAdapter(Activity context) {
		this.inflater = LayoutInflater.from(context);
		this.activity = context;
	}

	/**
	 * Below 1000 it shows whole meters, otherwise kilometers with up to two decimals: 850 gives
	 * "850m", 1234 gives "1.23KM", 2000 gives "2KM".
	 */
	protected static String formatDistance(int distance) {
		if (distance < 1000) {
			return new StringBuilder().append(distance).append("m").toString();
		} else {
			return new StringBuilder().append(distanceFormat.format(1.0 * distance / 1000)).append("KM").toString();
		}
	}

	/**
	 * Separate from BaseMarkAdapter's one-decimal format; trailing zeros are dropped.
	 */
	static DecimalFormat distanceFormat = new DecimalFormat("#.##");

	public ArrayList<PoiInfo> getPois() {
		return pois;
	}

	@Override
	public int getCount() {
		return pois.size();
	}

	@Override
	public Object getItem(int position) {
		return pois.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiViewHolder holder;
		// Read before the reuse check, so position must be inside the list.
		PoiInfo poi = pois.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.poisearchlist_item, null);
			holder = new PoiViewHolder(this);
			holder.numText = (TextView) convertView.findViewById(R.id.poi_num);
			holder.nameText = (TextView) convertView.findViewById(R.id.poi_name);
			holder.distanceText = (TextView) convertView.findViewById(R.id.poi_distance);
			holder.addressText = (TextView) convertView.findViewById(R.id.poi_address);
			holder.teleText = (TextView) convertView.findViewById(R.id.poi_tele);
			holder.mapButton = (TextView) convertView.findViewById(R.id.poi_mapbtn);
			holder.telButton = (TextView) convertView.findViewById(R.id.poi_telbtn);
			holder.picImage = (ImageView) convertView.findViewById(R.id.poi_pic);
			holder.detailIcon = (ImageView) convertView.findViewById(R.id.poi_gotodetail);
			convertView.setTag(holder);
		} else {
			holder = (PoiViewHolder) convertView.getTag();
		}

		// Numbering is 1-based: position 0 shows "1".
		holder.numText.setText(position + 1 + "");
		holder.nameText.setText(poi.name);

		// The distance is stored as text; Double.parseDouble throws on null or non-numeric input.
		// The cast truncates, so "1234.9" becomes 1234 and displays "1.23KM".
		double d = Double.parseDouble(poi.distance);
		holder.distanceText.setText(formatDistance((int) d));

		holder.addressText.setText(activity.getString(R.string.address) + poi.address);
		holder.teleText.setText(activity.getString(R.string.tele) + poi.tele);

		// A new listener on every bind keeps a reused row from opening the previous POI.
		holder.mapButton.setOnClickListener(new PoiMapClickListener(this, poi));

		if (StringUtils.isEmpty(poi.tele)) {
			// INVISIBLE rather than GONE keeps the button's space, so rows with and without a
			// phone stay aligned.
			holder.telButton.setVisibility(View.INVISIBLE);
		} else {
			holder.telButton.setVisibility(View.VISIBLE);
			holder.telButton.setOnClickListener(new PoiTelClickListener(this, poi));
		}

		// This exact path shows a local drawable instead of being loaded through the image loader.
		if ("/sosposition/".equals(poi.imageUrl)) {
			holder.picImage.setImageResource(R.drawable.cxz_sos_help_image_bg_others);
		} else {
			imageLoader.displayImage(poi.imageUrl, holder.picImage, imageOptions);
		}

		// code must be non-null; the detail icon appears only when it equals "201".
		if (poi.code.equals("201")) {
			holder.detailIcon.setVisibility(View.VISIBLE);
		} else {
			holder.detailIcon.setVisibility(View.GONE);
		}

		return convertView;
	}

}
