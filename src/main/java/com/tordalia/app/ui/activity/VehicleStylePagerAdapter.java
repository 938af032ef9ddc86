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
import com.f.a.b.c_2;

import java.util.ArrayList;

/**
 * Pager of vehicle style images loaded from the URLs in imageUrls.
 */
class VehicleStylePagerAdapter extends PagerAdapter
{
    /**
     * getItems returns this same list, so callers fill it directly and must then notify the
     * adapter.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();
    c_2 displayOptions;
    private LayoutInflater inflater;
    final VehicleStyleImagePagerActivity activity;

    public VehicleStylePagerAdapter(VehicleStyleImagePagerActivity activity, Context context)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(context);

        // The display options are built once and shared by every page.
        displayOptions = new com.f.a.b.e().b(R.drawable.image_for_empty_url).a().c()
                .a(com.f.a.b.a.d.IN_SAMPLE_INT)
                .a(Bitmap.Config.RGB_565).a(new com.f.a.b.b.b(300)).d();
    }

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
        // Each page is a new inflated layout, and the loading listener hides the spinner for that
        // page.
        View imageLayout = inflater.inflate(R.layout.vehiclestyleimageitem, null);
        final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageview);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loadingprobar);

        String imageUrl = imageUrls.get(position);
        com.f.a.b.g.a().a(imageUrl, imageView, displayOptions, new VehicleStyleImageLoadingListener(this, spinner, imageView));
        ((ViewPager) view).addView(imageLayout, 0);

        // The layout is both the page key and its view, which isViewFromObject relies on.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }
}
