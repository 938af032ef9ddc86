/*
 * Filters the brand news list by a selected brand. It resets the list, loads it with an empty
 * first argument and the brand's id, and shows the brand's name as the title.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.bean.BrandBean.Brand;
import com.tordalia.app.ui.dialog.BrandSelectListener;

class FilterSelectListener implements BrandSelectListener {

	final BrandsNewsAcitvity	activity;

	FilterSelectListener(BrandsNewsAcitvity activity) {
		this.activity = activity;
	}

	@Override
	public void onBrandSelected(Brand brand) {
		activity.resetList();
		activity.loadList("", brand.id);
		activity.titleView.setText(brand.name);
	}
}
