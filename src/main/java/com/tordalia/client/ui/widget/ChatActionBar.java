/*
 * Builds a title bar by inflating a layout into this LinearLayout, caching its child views, then
 * taking an optional title from XML attributes. The title is a CheckBox, so it carries text, a
 * background and a checked-change listener. The right side switches between a text button and an
 * image button, and resetRight undoes the right-side and title wiring that setRightImage and
 * setTitleStyle add.
 */
package com.tordalia.client.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.apai.xfinder4personal.zryf.R;
import com.base.app.res.Styleable;

/**
 * Silences lint's Recycle check for the TypedArray obtained in the constructor.
 */
@SuppressLint("Recycle")
public class ChatActionBar extends LinearLayout {
	View leftView, rightView;
	CheckBox titleCheckBox;
	Button leftButton;
	Button rightButton;
	ImageButton refreshButton;
	Button rightImageButton;

	public ChatActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this as root attaches the inflated children directly to this view, so findViews
		// can find them; inflation must come first.
		LayoutInflater.from(context).inflate(R.layout.actionbartitle, this);
		findViews();
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ActionBar);
		// Index 0 is the first attribute of Styleable.ActionBar; an unset or empty value leaves
		// the layout's own title text.
		String title = a.getString(0);
		if (!TextUtils.isEmpty(title)) {
			titleCheckBox.setText(title);
		}
	}

	private void findViews() {
		titleCheckBox = (CheckBox) findViewById(R.id.actionbar_title);
		leftView = findViewById(R.id.actionbar_left);
		rightView = findViewById(R.id.actionbar_rigth);
		rightButton = (Button) findViewById(R.id.actionbar_rigth_btn);
		refreshButton = (ImageButton) findViewById(R.id.actionbar_refresh_btn);
		leftButton = (Button) findViewById(R.id.actionbar_left_btn);
		// rightImageButton is cast to Button, so its layout element must be a Button or a
		// subclass, or the cast throws.
		rightImageButton = (Button) findViewById(R.id.actionbar_right_ibtn);
	}

	public void resetRight() {
		rightView.setVisibility(View.GONE);
		rightButton.setOnClickListener(null);
		titleCheckBox.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		titleCheckBox.setOnClickListener(null);
		// Clearing this listener keeps a later setChecked from firing a callback left by
		// setTitleStyle.
		titleCheckBox.setOnCheckedChangeListener(null);
	}

	public void setTitleRes(int resId) {
		titleCheckBox.setText(resId);
	}

	public void setTitleStyle(int resid, int backgroundResid, CompoundButton.OnCheckedChangeListener l) {
		titleCheckBox.setText(resid);
		titleCheckBox.setBackgroundResource(backgroundResid);
		titleCheckBox.setOnCheckedChangeListener(l);
	}

	public void setRightImage(int resid, OnClickListener rightClickListener) {
		rightView.setVisibility(View.VISIBLE);
		rightImageButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		// The art is the button's background and the word tells the chat's four icons apart.
		rightImageButton.setBackgroundResource(resid);
		// Any drawable other than the three compared here gets the profile label; for example
		// cxz_chat_icon_map yields R.string.map.
		rightImageButton.setText(resid == R.drawable.cxz_chat_icon_useradd ? R.string.s9_add
				: resid == R.drawable.cxz_chat_icon_map ? R.string.map
				: resid == R.drawable.cxz_chat_icon_list ? R.string.public_car_list : R.string.chat_profile);
		rightImageButton.setOnClickListener(rightClickListener);
	}

	public void setLeftClickListener(OnClickListener clickListener) {
		// Does nothing when the layout lacks the left button; otherwise it also replaces any
		// background with the back drawable.
		if (leftButton != null) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setBackgroundResource(R.drawable.cxz_common_navi_button_back);
			leftButton.setOnClickListener(clickListener);
		}
	}

	public void setTitle(String title) {
		titleCheckBox.setText(title);
	}

	public void setChecked(boolean isCheck) {
		titleCheckBox.setChecked(isCheck);
	}
}
