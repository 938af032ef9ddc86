/*
 * Click handler that opens a system image picker under request code 200, provided activity.isMuted
 * is true; otherwise it shows the no_friend toast.
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class PicturePickClickListener implements View.OnClickListener {
    final ChatActivity activity;

    PicturePickClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isMuted) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 200);
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.no_friend, Toast.LENGTH_SHORT).show();
        }
    }
}
