/*
 * Lists stored accounts for LogoutActivity, one row per AccountEntry showing its name, with a mark
 * on the row of the signed-in user. Rows are recycled through a view holder kept in each row's
 * tag, so views are looked up by id only when a row is first inflated.
 */
package com.tordalia.app.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.c.AccountEntry;

import java.util.ArrayList;

class AccountListAdapter extends BaseAdapter
{

    public AccountListAdapter(final LogoutActivity logoutactivity, final ArrayList arraylist)
    {
        super();
        accounts = null;
        activity = logoutactivity;
        accounts = arraylist;
        inflater = LayoutInflater.from(activity);
    }

    public int getCount()
    {
        return accounts.size();
    }

    public Object getItem(final int i)
    {
        return accounts.get(i);
    }

    /**
     * The position doubles as the id, so ids shift whenever an earlier entry is removed.
     */
    public long getItemId(final int i)
    {
        return i;
    }

    public View getView(final int i, View view, final ViewGroup viewgroup)
    {
        final AccountViewHolder accountviewholder;
        // A recycled row already carries its holder in the tag; only a fresh row needs inflating
        // and binding.
        if (view == null)
        {
            view = inflater.inflate(R.layout.logoutitem, null);
            (accountviewholder = new AccountViewHolder(this)).nameView = (TextView) view.findViewById(R.id.username);
            accountviewholder.currentMark = view.findViewById(R.id.currentuser);
            view.setTag(accountviewholder);
        } else
        {
            accountviewholder = (AccountViewHolder) view.getTag();
        }
        final String athleteId = accounts.get(i).getName();
        accountviewholder.nameView.setText(athleteId);
        // Compared against the status helper's currentUser ignoring case; INVISIBLE keeps the
        // mark's space, so names stay aligned whether or not it shows.
        if (athleteId.equalsIgnoreCase(MyApplication.getStatusHelper().currentUser))
        {
            accountviewholder.currentMark.setVisibility(View.VISIBLE);
        } else
        {
            accountviewholder.currentMark.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    ArrayList<AccountEntry> accounts;
    final LogoutActivity activity;
    LayoutInflater inflater;
}
