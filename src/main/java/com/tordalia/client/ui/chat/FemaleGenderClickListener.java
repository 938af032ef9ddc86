/*
 * Click handler for the female option: it sets the card's gender to 2, shows only the girl check
 * mark, and sends the card back through returnResult.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

class FemaleGenderClickListener implements View.OnClickListener {
    final ModiftyNickNameActivity activity;


    FemaleGenderClickListener(ModiftyNickNameActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.card.setGender(2);
		activity.girlCheck.setVisibility(View.VISIBLE);
		activity.boyCheck.setVisibility(View.GONE);
		activity.returnResult();
	}
}
