/*
 * Base list adapter for rows that carry a timeline mark at a fixed horizontal anchor. It owns the
 * item list and inflates one layout per row. Holder creation and data binding are handed to a
 * BaseViewHolder that the subclass returns from createHolderFactory during construction. On every
 * getView it places the row's item area, mark icon and mark text from anchorX and markLeftMargin,
 * then delegates binding. measureMark derives markLeftMargin from a drawable's width so the icon
 * centers on the anchor. The static formatters, image loader and image options are shared with
 * subclasses and binders.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 具有标记的ListView的适配器
 */
public abstract class BaseMarkAdapter<E> extends BaseAdapter {
	/**
	 * Keeps at most one decimal place and drops trailing zeros, e.g. 1.26 becomes "1.3" and 3.0
	 * becomes "3".
	 */
	protected static final DecimalFormat distanceFormat = new DecimalFormat("#.#");
	protected static final DecimalFormat integerFormat = new DecimalFormat("#");
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The default logo serves as both the loading stub and the empty-uri fallback; images are
	 * cached in memory and on disk, and drawn with a corner radius of 0.
	 */
	protected static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.cxz_condition_index_icon_car_logo_default)
	        .showImageForEmptyUri(R.drawable.cxz_condition_index_icon_car_logo_default).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

	/**
	 * getItems returns this same list, so callers fill and change it in place; the adapter keeps
	 * no other copy.
	 */
	private List<E> items = new ArrayList<E>();

	private LayoutInflater inflater;

	/**
	 * 标记点横坐标
	 */
	protected int anchorX;

	/**
	 * 列表项布局
	 */
	private int itemLayoutRes;

	/**
	 * Set once in the constructor; every row's holder is created and bound through it.
	 */
	private BaseViewHolder holderFactory;

	/**
	 * Stays 0 until measureMark sets it to anchorX minus half the mark icon's width.
	 */
	protected int markLeftMargin = 0;
	protected android.content.Context context;

	/**
	 * 初始化适配器
	 * 
	 * @param context
	 *            Context
	 * @param anchorX
	 *            标记点横坐标
	 */
	public BaseMarkAdapter(Context context, int anchorX, int itemLayoutRes) {
		this.inflater = LayoutInflater.from(context);
		this.anchorX = anchorX;
		this.itemLayoutRes = itemLayoutRes;
		// This runs before this.context is assigned, so a subclass's createHolderFactory must use
		// its context parameter, not the field.
		this.holderFactory = createHolderFactory(context);
		this.context = context;
		// Must follow the anchorX assignment, because measureMark subtracts from anchorX.
		measureMark(context);
	}

	/**
	 * The cast requires the view to sit in a RelativeLayout, otherwise it throws
	 * ClassCastException; the params are reapplied even when the width is unchanged.
	 */
	protected static void setViewWidth(final View view, int width) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if (layoutParams.width != width) {
			layoutParams.width = width;
		}
		view.setLayoutParams(layoutParams);
	}

	public List<E> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public E getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	// position表示Item在listView里面的位置，convertView表示Item的View对象
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseViewHolder2 holder;

		// 如果convertView=null,则重新装载布局并创建holder
		if (convertView == null) {
			convertView = inflater.inflate(itemLayoutRes, null); // 得到item视图
			// The factory's holder must extend BaseViewHolder2; the base mark fields are looked up
			// here, so every row layout needs item_area, mark_icon and mark ids.
			holder = holderFactory.createHolder(convertView);
			holder.itemArea = (RelativeLayout) convertView.findViewById(R.id.item_area);
			holder.markIcon = (ImageView) convertView.findViewById(R.id.mark_icon);
			holder.markText = (TextView) convertView.findViewById(R.id.mark);
			convertView.setTag(holder);

		} else {
			holder = (BaseViewHolder2) convertView.getTag(); // 复用已有的holder

		}

		// Applied on every bind, new or reused: the item area starts at the anchor, the icon is
		// offset so it centers on it, and the mark text spans the width left of the anchor.
		setViewLeftMargin(holder.itemArea, anchorX);
		setViewLeftMargin(holder.markIcon, markLeftMargin);
		setViewWidth(holder.markText, anchorX);

		// Binding runs after the layout adjustments, so the factory can still change them.
		holderFactory.bindHolder(position, getItem(position), holder);

		return convertView;
	}

	protected static void setViewLeftMargin(View view, int leftMargin) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if (layoutParams.leftMargin != leftMargin) {
			layoutParams.leftMargin = leftMargin;
		}
		view.setLayoutParams(layoutParams);
	}

	abstract BaseViewHolder createHolderFactory(android.content.Context context);

	protected static void loadImage(String uri, ImageView iv) {
		imageLoader.displayImage(MyApplication.getLocationHelper().imageUrlPrefix + uri, iv, imageOptions);
	}

	/**
	 * With inJustDecodeBounds only the size is decoded and no bitmap is kept; e.g. anchorX 100 and
	 * an icon 30 pixels wide give markLeftMargin 85.
	 */
	public void measureMark(Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), R.drawable.cxz_location_icon_overt_vehicles, options);
		markLeftMargin = anchorX - (options.outWidth / 2);
	}
}
