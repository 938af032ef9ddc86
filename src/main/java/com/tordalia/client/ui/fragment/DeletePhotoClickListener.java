package com.tordalia.client.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Removes the photo at the captured position and refreshes the grid, the card album and the
 * avatar.
 */
class DeletePhotoClickListener implements OnClickListener {
	private final PhotoItemLongClickListener owner;
	private final int position;

	DeletePhotoClickListener(PhotoItemLongClickListener ownerFragment, int position) {
		this.owner = ownerFragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.owner.photos.remove(position);
		owner.owner.photoAdapter
				.setItems(owner.owner.photos);
		owner.owner.card.setAlbum(owner.owner.photos);
		owner.owner.photoChanged = true;
		// After deletion the new first photo becomes the avatar; an empty album clears it.
		if (owner.owner.photos != null && owner.owner.photos.size() > 0) {
			owner.owner.imageLoader.displayImage(
					owner.owner.photos.get(0).thumbnail,
					owner.owner.photoOptions, owner.owner.placeholderOptions);
		} else {
			owner.owner.imageLoader.displayImage(
					null,
					owner.owner.photoOptions, owner.owner.placeholderOptions);
		}
	}
}
