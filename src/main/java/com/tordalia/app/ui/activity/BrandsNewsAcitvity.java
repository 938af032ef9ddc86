/*
 * Shows the news list for category "1", starting with the title "全部" and no filter by calling
 * loadList("", ""). The right button opens a brand selection dialog whose choice is passed to
 * FilterSelectListener.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.dialog.BrandSelectDialog;

public class BrandsNewsAcitvity extends ActivityInfoActivity {
	
	BrandSelectDialog brandDialog;
	
	@Override
	public String getCategory() {
		return "1";
	}
	
	@Override
	public void onRightButtonClick() {
		// The dialog is built on the first click only and then reused, so a later show keeps the
		// same listener.
		if(brandDialog == null){
			brandDialog = new BrandSelectDialog(this);
			brandDialog.setOnBrandSelectedListener(new FilterSelectListener(this));
		}
		brandDialog.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitleRes(R.string.brandsnews_title);
		titleView.setText("全部");
		rightButton.setText(getString(R.string.change_brandsnews));
		loadList("", "");
	}
}
