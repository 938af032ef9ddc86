/*
 * Pull-to-refresh listener for the chat list that asks the message adapter to load the previous
 * page, passing the chat's jid, UI handler and paging counters.
 */
package com.tordalia.client.ui.chat;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener<ListView> {
    final ChatActivity activity;

      PullRefreshListener(ChatActivity activity) {
          this.activity = activity;
      }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.messageAdapter.loadPreviousPage(activity, activity.jid, activity.uiHandler, activity.pageIndex, activity.currentPage);
    }
}
