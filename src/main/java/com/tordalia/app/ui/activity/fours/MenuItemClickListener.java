/*
 * Reacts to a tap in the dealer menu by checking that row, switching the main frame to the item at
 * that position and then toggling the sliding menu through showContent.
 */
package com.tordalia.app.ui.activity.fours;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.ui.activity.box.MenuItem2;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

	final FourStoreActivityGroup menuActivity;

	MenuItemClickListener(FourStoreActivityGroup menuActivity) {
		this.menuActivity = menuActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		menuActivity.menuListView.setItemChecked(position, true);

		MenuItem2 menuItem = menuActivity.menuAdapter.getItemAt(position);
		menuActivity.switchContent(menuItem);
		menuActivity.showContent();

	}
}
