/*
 * Opens the details screen for the news item held by one home page fragment, passing its newsId
 * and its newsType as "menuId"; the fragment must be attached.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class NewsItemClickListener implements View.OnClickListener {

    final HomePageActivity.ViewFragment fragment;

    NewsItemClickListener(final HomePageActivity.ViewFragment viewfragment) {
        this.fragment = viewfragment;
    }

    public void onClick(final View view) {
        final Intent intent = new Intent(fragment.getActivity(), ActivityInfoDetailsActivity.class);
        intent.putExtra("newsId", fragment.newInfo.newsId);
        intent.putExtra("menuId", fragment.newInfo.newsType);
        fragment.startActivity(intent);
    }
}
