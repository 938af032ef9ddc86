/*
 * Confirm handler for the text modes. It trims the input and rejects empty text with a toast;
 * otherwise it writes the text to the card as the nickname in mode 1 or the signature in mode 3,
 * then returns the card.
 */
package com.tordalia.client.ui.chat;

import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class NickNameSaveClickListener implements View.OnClickListener {
	final ModiftyNickNameActivity activity;

	NickNameSaveClickListener(ModiftyNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputText = activity.editInput.getText().toString().trim();
		if (!"".equals(activity.inputText)) {
			// With a null card nothing happens, not even a toast.
			if (activity.card != null) {
				if (activity.mode == 1) {
					activity.card.setNickName(activity.inputText);
				} else if (activity.mode == 3) {
					activity.card.setSignature(activity.inputText);
				}
				activity.returnResult();
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), R.string.fill_your_info, Toast.LENGTH_SHORT).show();
		}
	}
}
