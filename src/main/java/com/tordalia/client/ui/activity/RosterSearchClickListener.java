/*
 * Starts a new roster search from ChatRosterSearchActivity's search box. The checked radio button,
 * roster_name_search or roster_lpno_search, decides which of the two keyword fields receives the
 * text.
 */
package com.tordalia.client.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class RosterSearchClickListener implements View.OnClickListener {

	final ChatRosterSearchActivity activity;

	RosterSearchClickListener(ChatRosterSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int rbId = activity.searchTypeGroup.getCheckedRadioButtonId();
		if (rbId == R.id.roster_name_search) {
			// For a name search, the text goes in lastKeyword and keyword is cleared; the lpno
			// branch does the reverse, so after either branch only one of the two is set.
			activity.lastKeyword = activity.searchEdit.getText().toString();
			activity.keyword = "";
			if (TextUtils.isEmpty(activity.lastKeyword)) {
				Toast.makeText(activity, R.string.input_username, Toast.LENGTH_SHORT).show();
				return;
			}
		} else if (rbId == R.id.roster_lpno_search) {
			activity.keyword = activity.searchEdit.getText().toString();
			activity.lastKeyword = "";
			if (TextUtils.isEmpty(activity.keyword)) {
				Toast.makeText(activity, R.string.input_lpno, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Each new search restarts at page 0 with the adapter emptied. If neither button is
		// checked, the previous keyword values are searched again.
		activity.pageNo = 0;
		activity.rosterAdapter.clear();
		activity.search(activity.keyword, activity.lastKeyword, activity.pageNo);
	}
}
