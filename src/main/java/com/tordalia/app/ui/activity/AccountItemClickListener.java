/*
 * Switches to a tapped account: clears the saved "mycars" value and the cached car info, makes the
 * row's entry current, then issues a "signin" request with that entry's stored name and password.
 */
package com.tordalia.app.ui.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.c.AccountEntry;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.SigninBean;
import com.tordalia.app.f.AppData;
import com.tordalia.app.net.PackagePostData;

class AccountItemClickListener implements AdapterView.OnItemClickListener
{

    public void onItemClick(final AdapterView<?> adapterview, final View view, final int i, final long l)
    {
        SharedPreferences.Editor editor = AppData.getPreferences(activity).edit();
        editor.putString("mycars", "");
        // commit() writes synchronously, so the emptied value is stored before the sign-in request
        // is made.
        editor.commit();
        MyApplication.setCarInfo((CarInfo) null);
        // currentAccount is shared with the delete and long-click listeners, which act on
        // whichever row set it last.
        activity.currentAccount = (AccountEntry) activity.accountAdapter.getItem(i);
        String name = activity.currentAccount.getName();
        String pass = activity.currentAccount.getPassword();
        activity.requestNetWithKey("", "signin");
        activity.requestNet("signin", PackagePostData.signin(name, pass), SigninBean.class);
     }

    AccountItemClickListener(final LogoutActivity logoutactivity)
    {
        activity = logoutactivity;
        
    }

    final LogoutActivity activity;
}
