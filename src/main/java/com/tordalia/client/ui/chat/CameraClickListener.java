/*
 * Click handler that starts the system camera from the chat screen, with the photo written to a
 * new file under ChatActivity.CAMERA_DIR and launched under request code 0. It proceeds only when
 * activity.isMuted is true and external storage is mounted, otherwise it shows a toast. The target
 * file is stored on activity.cameraFile before the camera starts.
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

import java.io.File;

class CameraClickListener implements View.OnClickListener {
    final ChatActivity activity;

    CameraClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isMuted) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // mkdir creates only the last directory level, and its result is ignored, so an
                // already existing folder is fine.
                ChatActivity.CAMERA_DIR.mkdir();
                activity.cameraFile = new File(ChatActivity.CAMERA_DIR, activity.createImageFileName());
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Log.i("gp", Uri.fromFile(activity.cameraFile).toString());
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraFile));
                activity.startActivityForResult(cameraIntent, 0);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_sd_card), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.no_friend, Toast.LENGTH_SHORT).show();
        }
    }
}
