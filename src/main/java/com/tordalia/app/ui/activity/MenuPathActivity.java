/*
 * Base activity that sets up a title bar with a title, a right button and a left button. Both side
 * buttons get the same width, read from a dimension resource.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.base.BaseActivtiy;

public class MenuPathActivity extends BaseActivtiy {

	protected static void setViewWidth(View view, int width) {
		// The cast requires the view's layout params to be LinearLayout params, meaning its parent
		// is a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		layoutParams.width = width;
		view.setLayoutParams(layoutParams);
	}

	public TextView titleView;
	public Button rightButton;
	public RelativeLayout rightButtonLayout;
	protected int leftButtonWidth = 0;

	/**
	 * Empty hook for subclasses to override.
	 */
	public void onRightButtonClick() {
	}

	/**
	 * Must run after setContentView, since it looks up the title bar views; the left button's
	 * params must be RelativeLayout params.
	 */
	protected void initTitleBar() {
		setCustomButton();
		titleView = (TextView) findViewById(R.id.search_title);
		rightButton = (Button) findViewById(R.id.search_rigth_btn);
		rightButtonLayout = (RelativeLayout) findViewById(R.id.search_rigth_btnl);
		leftButtonWidth = getResources().getDimensionPixelSize(
				R.dimen.actionbar_leftbtn_width_onlinebookinglist);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionBar.getLeftButton().getLayoutParams();
		layoutParams.width = leftButtonWidth;
		actionBar.getLeftButton().setLayoutParams(layoutParams);

		setViewWidth(rightButtonLayout, leftButtonWidth);
		rightButton.setOnClickListener(new MenuPathClickListener(this));
	}
}
