/*
 * Deletes the long-pressed account once the user confirms: closes the dialog, removes the entry
 * from the in-memory list and from the account store, then either leaves for login or redraws the
 * list.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.MyApplication;

class AccountDeleteClickListener implements View.OnClickListener
{

    public void onClick(final View v)
    {
        activity.deleteConfirmDialog.dismiss();
        activity.accounts.remove(activity.currentAccount);
        activity.accountStore.open(activity);
        activity.accountStore.deleteUser(activity.currentAccount.getName());
        activity.accountStore.close();
        // Names are compared ignoring case, so deleting the signed-in account goes to login
        // instead of refreshing the list.
        if (activity.currentAccount.getName().equalsIgnoreCase(MyApplication.getStatusHelper().currentUser))
        {
            activity.gotoLogin(false);
            activity.onBackPressed();
        } else
        {
            activity.accountAdapter.notifyDataSetChanged();
        }
    }

    AccountDeleteClickListener(final LogoutActivity logoutactivity)
    {
        activity = logoutactivity;
        
    }

    final LogoutActivity activity;
}
