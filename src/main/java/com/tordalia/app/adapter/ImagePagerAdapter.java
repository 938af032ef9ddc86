/*
 * Backs a ViewPager with one page per image URL in imageUrls, which callers fill through
 * getImageUrls. Each page is inflated from secondcarpager, added to the pager and returned as its
 * own key. The image loads asynchronously with default_big_car as the placeholder. Destroyed pages
 * are removed from the pager again.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
	ArrayList<String> imageUrls;
	private LayoutInflater inflater;

	protected static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_big_car).showImageForEmptyUri(R.drawable.default_big_car).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0))
			.build();

	public ImagePagerAdapter(Context context) {
		imageUrls = new ArrayList<String>();
		inflater = LayoutInflater.from(context);
	}

	public ArrayList<String> getImageUrls() {
		return imageUrls;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged every page is dropped and
		// rebuilt, so edits to the URL list show up.
		return -2;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		String url = imageUrls.get(position);

		View mm = inflater.inflate(R.layout.secondcarpager, null);
		ImageView img = (ImageView) mm.findViewById(R.id.pagerimage);
		TextView t = (TextView) mm.findViewById(R.id.pagertitle);

		ImageLoader.getInstance().displayImage(url, img, displayOptions);

		((ViewPager) container).addView(mm, 0);

		return mm;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches because instantiateItem returns the page view itself as the key.
		return view.equals(object);
	}
}
