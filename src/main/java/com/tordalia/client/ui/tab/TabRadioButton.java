/*
 * Tab button that hides the radio circle and shows a left icon that changes with the checked
 * state, with centered white text and a left padding taken from resources.
 */
package com.tordalia.client.ui.tab;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.RadioButton;

import com.apai.xfinder4personal.zryf.R;

public class TabRadioButton extends RadioButton {
	/**
	 * Passed to setTextSize, which treats the value as scaled pixels.
	 */
	private static int textSize = 15;
	Context context;

	public TabRadioButton(Context context) {
		super(context);
		this.context = context;
	}

	public void setTabContent(String text, int iconRes, int selectedIconRes) {
		Resources res = getResources();
		Drawable drawable = res.getDrawable(iconRes);

		Drawable selectdraw = res.getDrawable(selectedIconRes);
		StateListDrawable bg = new StateListDrawable();
		// A StateListDrawable uses the first state set that matches. The focused entries come
		// first but give the same drawables as the plain checked and unchecked entries below.
		bg.addState(new int[] { android.R.attr.state_checked, android.R.attr.state_focused }, selectdraw);
		bg.addState(new int[] { -android.R.attr.state_checked, android.R.attr.state_focused }, drawable);
		bg.addState(new int[] { android.R.attr.state_checked }, selectdraw);
		bg.addState(new int[] { -android.R.attr.state_checked }, drawable);

		// A transparent button drawable removes the default radio circle, so only the icon and
		// text remain.
		this.setButtonDrawable(android.R.color.transparent);
		this.setCompoundDrawablesWithIntrinsicBounds(bg, null, null, null);
		this.setGravity(Gravity.CENTER);

		setPadding((int) getResources().getDimension(R.dimen.chat_tab_padleft), 0, 0, 0);
		this.setText(text);
		this.setTextColor(Color.WHITE);
		this.setTextSize(textSize);
	}

}
