/*
 * Handles the confirm button of the roster authentication dialog. It reads and trims the message
 * typed in the dialog, then starts the activity's task with it unless it is empty.
 */
package com.tordalia.client.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.oxygen.widget.ConfirmDialog;

class RosterAuthClickListener implements View.OnClickListener {

	final CarFriendInfoActivity activity;

	private final ConfirmDialog dialog;

	RosterAuthClickListener(CarFriendInfoActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		EditText summitEdit = (EditText)dialog.findViewById(R.id.message_auto_ex);
		String authMessage = summitEdit.getText().toString().trim();
		// Whitespace-only input is rejected too, because trimming happens before the emptiness
		// check.
		if (TextUtils.isEmpty(authMessage)) {
			Toast.makeText(activity, R.string.no_input_roster_auth, Toast.LENGTH_SHORT).show();
		} else {
			activity.startTask(authMessage);
		}
	}
}
