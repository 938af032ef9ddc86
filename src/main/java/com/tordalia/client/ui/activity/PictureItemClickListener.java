/*
 * Opens ShowIconPicturesActivity at the tapped item and passes every photo URL from the activity's
 * album. If there are no URLs, a toast is shown instead.
 */
package com.tordalia.client.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class PictureItemClickListener implements AdapterView.OnItemClickListener {

	final CarFriendInfoActivity activity;

	PictureItemClickListener(CarFriendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), ShowIconPicturesActivity.class);
		String[] urlList = activity.getPhotoUrls(activity.album);
		if (urlList == null || urlList.length <= 0) {
			Toast.makeText(activity.getApplicationContext(), R.string.no_big_picture, Toast.LENGTH_SHORT).show();
		} else {
			intent.putExtra("show_pictures", urlList);
			// The adapter position is passed unchanged as show_position, so it must index into
			// urlList; tapping the third item sends 2.
			intent.putExtra("show_position", index);
			activity.startActivity(intent);
		}
	}
}
