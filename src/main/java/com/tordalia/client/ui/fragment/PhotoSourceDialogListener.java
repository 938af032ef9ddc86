/*
 * Handles the choice made in the photo-source dialog: item 0 starts the camera writing into a new
 * file, any other item opens the image picker, and both results return through the settings
 * fragment's activity result.
 */
package com.tordalia.client.ui.fragment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.tordalia.client.ui.chat.ChatActivity;

import java.io.File;

class PhotoSourceDialogListener implements OnClickListener {
	private final MainSettingFragment owner;

	PhotoSourceDialogListener(MainSettingFragment ownerFragment) {
		this.owner = ownerFragment;
	}

	@Override
	public void onClick(DialogInterface v, int position) {
		if (position == 0) {

			// Kept in owner.photoFile so the fragment still knows the target path when the camera
			// result arrives; EXTRA_OUTPUT makes the camera save the full image there.
			owner.photoFile = new File(ChatActivity.CAMERA_DIR,
					owner.createPhotoFileName());

			Intent startCaptureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			Log.i("gp", Uri.fromFile(owner.photoFile).toString());
			startCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(owner.photoFile));

			// Request code 101 marks camera results and 100 marks picker results when they reach
			// the fragment.
			owner.startActivityForResult(startCaptureIntent, 101);
		} else {
			Intent startPickerIntent = new Intent(
					Intent.ACTION_PICK);
			startPickerIntent.setType("image/*");
			owner.startActivityForResult(startPickerIntent, 100);
		}
	}
	
}
