/*
 * Confirm handler of the delete-photo dialog: it removes the photo at the stored position from the
 * settings fragment's album, pushes the shortened list to the grid adapter and the card, sets
 * dirty, and refreshes the avatar.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class DeletePhotoClickListener implements OnClickListener {
	private final PhotoItemLongClickListener owner;
	private final int position;

	DeletePhotoClickListener(PhotoItemLongClickListener ownerFragment, int position) {
		this.owner = ownerFragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.owner.album.remove(position);
		owner.owner.albumAdapter
				.setPhotos(owner.owner.album);
		owner.owner.card.setAlbum(owner.owner.album);
		owner.owner.dirty = true;
		// The avatar always follows the album's first photo; once the last photo is removed, null
		// is passed instead of a thumbnail URL.
		if (owner.owner.album != null && owner.owner.album.size() > 0) {
			owner.owner.imageLoader.displayImage(
					owner.owner.album.get(0).thumbnail,
					owner.owner.avatarView,  owner.owner.avatarOptions);
		} else {
			owner.owner.imageLoader.displayImage(
					null,
					owner.owner.avatarView,  owner.owner.avatarOptions);
		}
	}
}
