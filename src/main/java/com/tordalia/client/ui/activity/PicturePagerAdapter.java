/*
 * Pager adapter that inflates one page per URL and gives each page's image view and spinner to the
 * activity's image loader. A PictureLoadingListener follows each load.
 */
package com.tordalia.client.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.apai.xfinder4personal.zryf.R;

/** One album picture per page, with a spinner while it loads. */
class PicturePagerAdapter extends PagerAdapter {
	final ShowIconPicturesActivity context;
	private final String[] urls;

	PicturePagerAdapter(ShowIconPicturesActivity context, String[] urls) {
		this.context = context;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// A null array gives an empty pager instead of a crash.
		return urls == null ? 0 : urls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Inflated without a parent, because the pager adds the page itself below.
		View page = LayoutInflater.from(context).inflate(R.layout.chat_pager_image, null);
		ImageView imageView = (ImageView) page.findViewById(R.id.imageView);
		ProgressBar spinner = (ProgressBar) page.findViewById(R.id.progressbar);
		context.imageLoader.displayImage(urls[position], imageView, context.displayOptions, new PictureLoadingListener(this, spinner, imageView));
		((ViewPager) container).addView(page, 0);
		return page;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}
}
