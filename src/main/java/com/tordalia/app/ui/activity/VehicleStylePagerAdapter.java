/*
 * Pages through a list of image URLs, each page an inflated layout whose image is loaded
 * asynchronously by the Universal Image Loader singleton while a progress spinner shows. Callers
 * fill the list returned by getItems, and the page count follows its size. instantiateItem adds
 * the layout to the pager and returns that same view as the page key. That is why isViewFromObject
 * compares the view with the key and destroyItem removes the key as a view.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.apai.xfinder4personal.zryf.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

class VehicleStylePagerAdapter extends PagerAdapter
{
    ArrayList<String> imageUrls = new ArrayList<String>();
    DisplayImageOptions displayOptions;
    private LayoutInflater inflater;
    final VehicleStyleImagePagerActivity activity;

    public VehicleStylePagerAdapter(VehicleStyleImagePagerActivity activity, Context context)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(context);

        // Empty URLs show a placeholder drawable. The view is reset before each load, images are
        // cached on disk and decoded with power-of-two subsampling in RGB_565 at two bytes per
        // pixel, and each image fades in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_for_empty_url).resetViewBeforeLoading().cacheOnDisc()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300)).build();
    }

    /**
     * Returns the live list, not a copy, so additions through it change what the pager shows.
     */
    public ArrayList<String> getItems()
    {
        return imageUrls;
    }

    @Override
    public void destroyItem(View container, int arg, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(View view, int position)
    {
        View imageLayout = inflater.inflate(R.layout.vehiclestyleimageitem, null);
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageview);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loadingprobar);

        String imageUrl = imageUrls.get(position);
        // The spinner and image view of this page are handed to the load listener along with the
        // adapter.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, displayOptions, new ImageLoadProgressListener(this, spinner, imageView));
        ((ViewPager) view).addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // The page key is the layout view itself, so identity with the pager's child view decides
        // the match.
        return view.equals(object);
    }
}
