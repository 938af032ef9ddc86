/*
 * Tap handler for the album grid: tapping a photo makes it the avatar and the first album entry,
 * while tapping past the photos opens the photo chooser.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tordalia.app.util.StringUtils;

class PhotoItemClickListener implements OnItemClickListener {
	
	private final MainSettingFragment owner;

	PhotoItemClickListener(MainSettingFragment ownerFragment) {
		this.owner = ownerFragment;
	}

	/**
	 * 选择照片
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With no album, every tap opens the chooser; below 10 photos the cell after the last
		// photo is the add cell, so with 3 photos position 3 opens the chooser, and position 2
		// becomes the avatar and moves to index 0.
		if (owner.album == null) {
			owner.showPhotoChooser();
		} else if (owner.album != null && owner.album.size() < 10) {
			if (position >= owner.album.size()) {
				owner.showPhotoChooser();
			} else {
				owner.imageLoader
						.displayImage(owner.album.get(position).thumbnail,
								owner.avatarView,  owner.avatarOptions);
				StringUtils.moveToFront(position, owner.album);
				owner.albumAdapter.setPhotos(owner.album);
				owner.card.setAlbum(owner.album);
				owner.dirty = true;
			}
		} else if (owner.album != null && owner.album.size() >= 10) {
			owner.imageLoader.displayImage(
					owner.album.get(position).thumbnail, owner.avatarView, 
					owner.avatarOptions);
			StringUtils.moveToFront(position, owner.album);
			owner.albumAdapter.setPhotos(owner.album);
			owner.card.setAlbum(owner.album);
			owner.dirty = true;
		}

	}

}
