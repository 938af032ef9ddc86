/*
 * Click handler for the male option: it sets the card's gender to 1, shows only the boy check
 * mark, and sends the card back through returnResult.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

class MaleGenderClickListener implements View.OnClickListener {
    final ModiftyNickNameActivity activity;


    MaleGenderClickListener(ModiftyNickNameActivity activity) {
        this.activity = activity;
    }	

	@Override
	public void onClick(View v) {
		activity.card.setGender(1);
		activity.boyCheck.setVisibility(View.VISIBLE);
		activity.girlCheck.setVisibility(View.GONE);
		activity.returnResult();
	}
}
