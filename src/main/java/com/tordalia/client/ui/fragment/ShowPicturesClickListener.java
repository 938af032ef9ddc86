/*
 * Opens the full-size picture viewer for the settings album at its first photo, or shows a toast
 * when the album yields no URLs.
 */
package com.tordalia.client.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.client.ui.activity.ShowIconPicturesActivity;

class ShowPicturesClickListener implements OnClickListener {
	private final MainSettingFragment owner;

	ShowPicturesClickListener(MainSettingFragment ownerFragment) {
		this.owner = ownerFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, ShowIconPicturesActivity.class);

		String[] urls = owner.toUrlArray(owner.album);
				
		// A null or empty array goes to the toast; otherwise show_pictures carries the URL array
		// and show_position 0 opens the viewer at the first picture.
		if (urls != null && urls.length > 0) {
			intent.putExtra("show_pictures", urls);
			intent.putExtra("show_position", 0);
			owner.startActivity(intent);
		} else {
			Toast.makeText(owner.activity, R.string.no_big_picture, Toast.LENGTH_SHORT).show();
		}

	}
}
