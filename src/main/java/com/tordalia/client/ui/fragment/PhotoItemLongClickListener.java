/*
 * Long-press handler for the album grid that asks for confirmation before deleting a photo. It
 * hands the pressed position to DeletePhotoClickListener and passes itself on so both dialog
 * handlers can reach the settings fragment.
 */
package com.tordalia.client.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.oxygen.widget.ConfirmDialog;

class PhotoItemLongClickListener implements OnItemLongClickListener {
	
	final MainSettingFragment owner;

	PhotoItemLongClickListener(MainSettingFragment ownerFragment) {
		this.owner = ownerFragment;
	}
	/**
	 * 长按删除照片
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		// A full album of 10 has no add cell, so any position can be deleted; below 10, the cell
		// at position album.size() is the add cell and is skipped, so with 4 photos position 4
		// shows no dialog, and with a null album no dialog appears at all.
		if (owner.album != null && owner.album.size() == 10) {
			ConfirmDialog dialog = new ConfirmDialog(owner.getActivity());
			dialog.setTitle(R.string.notice);
			dialog.setMessage(R.string.delete_current_picture);
			dialog.setConfirmListener(new DeletePhotoClickListener(this,position));
			dialog.setCancelListener(new CancelClickListener(this));
			dialog.show();

		} else if (owner.album != null && position != owner.album.size()) {
			ConfirmDialog dialog = new ConfirmDialog(owner.getActivity());
			dialog.setTitle(R.string.notice);
			dialog.setMessage(R.string.delete_current_picture);
			dialog.setConfirmListener(new DeletePhotoClickListener(this,position));
			dialog.setCancelListener(new CancelClickListener(this));
			dialog.show();

		}
		// Returning true consumes the long press so the click listener does not also fire.
		return true;
	}
	
}
