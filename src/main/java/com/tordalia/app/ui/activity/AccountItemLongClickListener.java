/*
 * Long-pressing an account row makes it the current account and opens the delete confirmation.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.c.AccountEntry;

class AccountItemLongClickListener implements AdapterView.OnItemLongClickListener
{

    public boolean onItemLongClick(final AdapterView<?> adapterview, final View view, final int i, final long l)
    {
        activity.currentAccount = (AccountEntry) activity.accountAdapter.getItem(i);
        activity.showDeleteAccountDialog();
        // Returning true consumes the long press, so the list does not also deliver it as an
        // ordinary item click.
        return true;
    }

    AccountItemLongClickListener(final LogoutActivity logoutactivity)
    {
        activity = logoutactivity;
        
    }

    final LogoutActivity activity;
}
