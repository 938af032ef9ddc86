/*
 * Drives paging for the message list by watching scroll positions and asking the activity for the
 * next page.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

class MessageListScrollListener implements AbsListView.OnScrollListener {

    final MessageListActivity activity;

    MessageListScrollListener(MessageListActivity messageListActivity) {
        activity = messageListActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Request the next page once the last item is visible
        if (totalItemCount == firstVisibleItem + visibleItemCount) {
            // Fires only while the activity's loading flag is true and a later page exists, and
            // clearing the flag blocks repeat requests until it is set true again. With pageCount
            // 3, pageNo 1 advances to 2, then 2 < 2 fails and paging stops. An empty list also
            // passes the visibility check, since 0 equals 0 + 0.
            if (activity.pageNo < activity.pageCount - 1 && activity.loading) {
                activity.loading = false;
                activity.pageNo++;
                activity.requestMessages();
            }
        }
    }
}
