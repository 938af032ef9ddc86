/*
 * Caches the name text and current-user mark of one account row, so AccountListAdapter can refill
 * recycled rows without looking them up again.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

class AccountViewHolder
{

    AccountViewHolder(final AccountListAdapter accountlistadapter)
    {
        super();
        adapter = accountlistadapter;
    }

    View currentMark;
    TextView nameView;
    final AccountListAdapter adapter;
}
