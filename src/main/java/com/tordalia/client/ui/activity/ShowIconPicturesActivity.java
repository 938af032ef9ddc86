/*
 * Shows a list of image URLs as swipeable pages, starting at a given index. The title shows the
 * current page out of the total, and the page-change listener receives the total count.
 */
package com.tordalia.client.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ShowIconPicturesActivity extends BaseActivtiy {
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		
		Bundle bundle = getIntent().getExtras();
		// Missing URLs give a count of 0. A missing position defaults to the first page.
		String[] imageUrls = bundle.getStringArray("show_pictures"); //图片地址数组
		int pagerPosition = bundle.getInt("show_position", 0);  //默认为0
		int num=imageUrls!=null?imageUrls.length:0;
		
		// Images are cached on disk only. RGB_565 uses two bytes per pixel, and IN_SAMPLE_INT
		// downsamples by an integer factor to save memory. Pages fade in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.image_for_empty_url)
		.resetViewBeforeLoading()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(
				new FadeInBitmapDisplayer(300))
		.build();
		
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PicturePagerAdapter(this, imageUrls));
		pager.setCurrentItem(pagerPosition);//设置ViewPager控件的当前页索引。
		// The title is one-based, e.g. position 2 of 5 URLs shows "3/5".
		setActionBarTitle((pagerPosition+1)+"/"+num);
		
		pager.setOnPageChangeListener(new PicturePageChangeListener(this, num));
	}
}
