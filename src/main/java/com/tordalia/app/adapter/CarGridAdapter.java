/*
 * Shows used-car listings two to a row. The caller's car list is kept by reference.
 * notifyDataSetChanged regroups it into rows of two-element arrays, and getView fills the left and
 * right halves of a row from one array, hiding any half whose slot is null. Taps on a half go
 * through CarLeftClickListener or CarRightClickListener to the CarClickListener set here and carry
 * that car's recUid.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.SecondHandCarBean.SecondHandCar;
import com.tordalia.app.util.StringUtils2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CarGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;

	/**
	 * Pairs built by notifyDataSetChanged: index 0 holds the left car, and index 1 holds the right
	 * car or null.
	 */
	ArrayList<SecondHandCar[]> rows = new ArrayList<SecondHandCar[]>();
	List<SecondHandCar> cars;
	CarClickListener clickListener;

	/**
	 * Stores the caller's list itself, not a copy, so rows reflect later edits to it only after
	 * notifyDataSetChanged.
	 */
	public CarGridAdapter(Context context, List<SecondHandCar> cars) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;

		this.cars = cars;
	}

	/**
	 * Empties both the caller's list and the rows but does not notify the list view.
	 */
	public void clear() {
		cars.clear();
		rows.clear();
	}

	public void setClickListener(CarClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public SecondHandCar[] getRow(int i) {
		return rows.get(i);
	}

	/**
	 * Shared by every instance; images are cached in memory and on disk.
	 */
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory()
			.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return getRow(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CarGridHolder holder;
		SecondHandCar[] car = getRow(position);

		if (convertView == null) {
			holder = new CarGridHolder(this);

			convertView = inflater.inflate(R.layout.item_grid_image, null);

			holder.layout1 = (RelativeLayout) convertView.findViewById(R.id.layout1);
			holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
			holder.title1 = (TextView) convertView.findViewById(R.id.title1);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			holder.date1 = (TextView) convertView.findViewById(R.id.date1);
			holder.age1 = (TextView) convertView.findViewById(R.id.age1);
			holder.distanceRun1 = (TextView) convertView.findViewById(R.id.distanceRun1);

			holder.layout2 = (RelativeLayout) convertView.findViewById(R.id.layout2);
			holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
			holder.title2 = (TextView) convertView.findViewById(R.id.title2);
			holder.price2 = (TextView) convertView.findViewById(R.id.price2);
			holder.date2 = (TextView) convertView.findViewById(R.id.date2);
			holder.age2 = (TextView) convertView.findViewById(R.id.age2);
			holder.distanceRun2 = (TextView) convertView.findViewById(R.id.distanceRun2);

			convertView.setTag(holder);
		} else {
			holder = (CarGridHolder) convertView.getTag();
		}

		// The right slot is null on a final odd row; INVISIBLE keeps that half's space in the
		// layout.
		if (car[1] != null) {
			holder.layout2.setVisibility(View.VISIBLE);
			// An empty name or price shows a fixed placeholder text; the 万 suffix is appended only
			// to a real price.
			holder.title2.setText(StringUtils2.isEmpty(car[1].productName) ? "暂无说明"
			        : car[1].productName);
			holder.price2.setText(StringUtils2.isEmpty(car[1].price) ? "暂无报价" : car[1].price
			        + " 万");
			holder.date2.setText(formatDate(car[1].publishTime));
			holder.age2.setText(car[1].age + "年");
			holder.distanceRun2.setText(car[1].distanceRun + "万公里");

			// A new listener is created on each bind and captures this row's array, so a recycled
			// view reports the car it now shows.
			holder.layout2.setOnClickListener(new CarRightClickListener(this, car));

			imageLoader.displayImage(car[1].picUrl, holder.image2, displayOptions);

		} else {
			holder.layout2.setVisibility(View.INVISIBLE);
		}

		if (car[0] != null) {
			holder.layout1.setVisibility(View.VISIBLE);
			holder.title1.setText(StringUtils2.isEmpty(car[0].productName) ? "暂无说明"
			        : car[0].productName);
			holder.title1.setTextColor(Color.parseColor("#3a3a3a"));
			holder.price1.setText(StringUtils2.isEmpty(car[0].price) ? "暂无报价" : car[0].price
			        + " 万");
			holder.date1.setText(formatDate(car[0].publishTime));
			holder.age1.setText(car[0].age + "年");
			holder.distanceRun1.setText(car[0].distanceRun + "万公里");

			holder.layout1.setOnClickListener(new CarLeftClickListener(this, car));

			imageLoader.displayImage(car[0].picUrl, holder.image1, displayOptions);

		} else {
			holder.layout1.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		rows.clear();

		// The row count is the car count halved and rounded up, so 5 cars give 3 rows and the last
		// row holds car 4 and null.
		int size = cars.size() % 2 == 0 ? cars.size() / 2 : cars.size() / 2 + 1;

		for (int k = 0; k < size; k++) {
			SecondHandCar[] s = new SecondHandCar[2];

			s[0] = cars.get(k * 2);

			if (k * 2 + 1 < cars.size()) {
				s[1] = cars.get(k * 2 + 1);
			}

			rows.add(s);
		}

		super.notifyDataSetChanged();
	}

	/**
	 * Normalises a date string to yyyy-MM-dd by parsing and reformatting it; parse reads from the
	 * start and ignores trailing text such as a time. Input that fails to parse is returned
	 * unchanged after its stack trace is printed, "" skips parsing, and null comes back as null.
	 */
	public static String formatDate(String date) {
		if (!"".equals(date)) {
			try {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				date = format.format(format.parse(date));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return date;
	}

}
