/*
 * Pages home page news, one new ViewFragment per NewInfo; the list starts empty, and setItems only
 * swaps the reference without notifying the pager.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tordalia.app.bean.CmsHomePage4ztBean;

import java.util.ArrayList;

class NewsPagerAdapter extends FragmentPagerAdapter {

    final HomePageActivity activity;
    ArrayList<CmsHomePage4ztBean.NewInfo> pages;

    public NewsPagerAdapter(final HomePageActivity activity, final FragmentManager fragmentmanager) {
        super(fragmentmanager);
        pages = new ArrayList<>();
        this.activity = activity;
    }

    public void setItems(final ArrayList<CmsHomePage4ztBean.NewInfo> arraylist) {
        pages = arraylist;
    }

    @Override
    public int getCount() {
        // Each count query also writes the page total into the activity's currentPage.
        activity.currentPage = pages.size();
        return pages.size();
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only for pages it has not created yet.
        return (new HomePageActivity.ViewFragment()).withNewInfo(pages.get(i));
    }
}
