/*
 * Provides endless paging for the vehicle search list by reacting only to scroll positions;
 * changes of scroll state are ignored.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

class VehicleSearchScrollListener implements AbsListView.OnScrollListener
{
    final VehicleSearchActivity activity;

    VehicleSearchScrollListener(VehicleSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Load the next page once the end of the list is reached
        if (activity.requestFinished)
        {
            // True when the last item is visible, e.g. 20 items with the first visible at 15 and 5
            // visible.
            if (totalItemCount == firstVisibleItem + visibleItemCount)
            {
                // currentPage is compared with totalPages - 1, so pages count from zero: with 3
                // pages, page 1 loads page 2 and page 2 loads nothing more.
                if (activity.currentPage < activity.totalPages - 1 && activity.canLoadMore)
                {
                    // Cleared before the request so that the repeated onScroll calls while the end
                    // stays visible do not request the same page again.
                    activity.canLoadMore = false;
                    // Mode 3 searches by the default city, and the other modes reuse the text in
                    // the search box.
                    if (activity.searchMode == 3)
                    {
                        activity.searchVehicle(3, activity.defaultCity, activity.currentPage + 1);
                    }
                    else
                    {
                        activity.searchVehicleBy(activity.searchMode, activity.searchText.getText().toString(), activity.currentPage + 1);
                    }
                }
            }
        }

    }
}
