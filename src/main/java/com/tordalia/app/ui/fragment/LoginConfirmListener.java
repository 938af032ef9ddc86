/*
 * Click handler that sends the host's login name and password back to the calling activity as the
 * extras "loginName" and "passWord" with RESULT_OK, then finishes the fragment's activity.
 */
package com.tordalia.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class LoginConfirmListener implements View.OnClickListener {

    final BindingVehicleFragment fragment;

    LoginConfirmListener(BindingVehicleFragment targetFragment) {
        fragment = targetFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("loginName", fragment.host.getLoginName());
        intent.putExtra("passWord", fragment.host.getPassword());
        // setResult has to come before finish so that the caller receives these extras.
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }

}
