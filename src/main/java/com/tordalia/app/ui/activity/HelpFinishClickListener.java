/*
 * Ends the help pager: RESULT_OK is set before finish() so the caller receives it; the fragment
 * must be attached, as getActivity() is null otherwise.
 */
package com.tordalia.app.ui.activity;

import android.app.Activity;
import android.view.View;

class HelpFinishClickListener implements android.view.View.OnClickListener {

    final MainHelpPagerActivity.HelpFragment fragment;

    HelpFinishClickListener(final MainHelpPagerActivity.HelpFragment helpfragment) {
        this.fragment = helpfragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }

}
