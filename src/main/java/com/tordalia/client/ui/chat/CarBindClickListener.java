/*
 * Click handler that opens CarHistoryListActivity from the chat screen, marking the intent with a
 * "ChatActivity" string extra.
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.activity.CarHistoryListActivity;

class CarBindClickListener implements View.OnClickListener {
    final ChatActivity activity;

    CarBindClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs both a friend chat and isOwner 1; the history list returns under request code
        // 400.
        if (activity.isMuted) {
            if (activity.isOwner == 1) {
                Intent intent = new Intent(activity, CarHistoryListActivity.class);
                intent.putExtra("ChatActivity", "ChatActivity");
                activity.startActivityForResult(intent, 400);
            } else {
                // Reached when a friend chat exists but isOwner holds any value other than 1.
                Toast.makeText(activity.getApplicationContext(), R.string.no_bind_car, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.no_friend, Toast.LENGTH_SHORT).show();
        }
    }
}
