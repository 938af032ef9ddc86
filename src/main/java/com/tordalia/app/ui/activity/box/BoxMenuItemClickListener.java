/*
 * Handles a tap on the side menu. It marks the tapped row checked, opens that entry's activity in
 * the content frame, and then toggles the sliding menu.
 */
package com.tordalia.app.ui.activity.box;

import android.view.View;
import android.widget.AdapterView;

class BoxMenuItemClickListener implements AdapterView.OnItemClickListener {

	final BoxActivityGroup	group;

	BoxMenuItemClickListener(BoxActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		group.menuList.setItemChecked(position, true);
		MenuItem2 item = group.menuAdapter.getItemAt(position);
		group.switchTab(item);
		group.toggleMenu();
	}

}
