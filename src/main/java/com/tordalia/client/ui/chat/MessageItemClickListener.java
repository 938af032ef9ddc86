/*
 * Handles taps on chat list rows by the row's msgtype: pictures open ShowPictureActivity, voice
 * messages start playback with an animated icon, locations open ChatLocationShareActivity with
 * coordinates and address, and tracks go to activity.trackPressEvent. It also records the tapped
 * cursor row in activity.currentPage.
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.apai.xfinder4personal.zryf.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;
    MessageItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // List positions run one ahead of cursor rows, so list position 1 maps to cursor row 0.
        activity.currentPage = arg2 - 1;
        Cursor cursor = activity.messageAdapter.getCursor();
        cursor.moveToPosition(arg2 - 1);
        int msgType = cursor.getInt(cursor.getColumnIndex("msgtype"));

        if (msgType == 1) {
            /**
             * 点击图片消息，打开图片
             */
            String filepath = cursor.getString(cursor.getColumnIndex("filepath"));
            // A path starting with "http" is opened remotely; a local picture opens only if its
            // file exists, and otherwise the tap does nothing.
            if (filepath.startsWith("http")) {
                // 文件没有被下载，仍然是存储在服务器上
                Intent intent = new Intent(activity.getApplicationContext(), ShowPictureActivity.class);
                intent.putExtra("FilePath", filepath); // 跳转到显示图片进度界面
                activity.startActivity(intent);
            }else{
                File file= new File(filepath);
                if (file.exists()) {
                    // 文件已经被下载
                    Intent intent = new Intent(activity.getApplicationContext(), ShowPictureActivity.class);
                    intent.putExtra("FilePath", file.getPath()); // 跳转到显示图片进度界面
                    activity.startActivity(intent);
                }
            }
        } else if (msgType == 2) {
            /**
             * 点击语音消息，播放语音
             */
            ImageView im = (ImageView) arg1.findViewById(R.id.chatting_voice_im);

            String path = cursor.getString(cursor.getColumnIndex("filepath"));
            // Local voice paths are rebuilt from the parent directory and file name into an
            // absolute path before playback.
            if (!path.startsWith("http")) {
                File f = new File(path);
                File dir = f.getParentFile();
                File absFile = new File(dir, f.getName());
                path = absFile.getAbsolutePath();
            }
            // Sets the shared playing row and refreshes the list so bindVoice animates only that
            // row, then starts playback into the tapped row's icon.
            ChatVoiceController.playingPosition = activity.currentPage;
            activity.messageAdapter.notifyDataSetChanged();
            activity.voiceRecorder.play(path, im);
        }

        // Bad JSON skips the extras, but the location screen is still opened without coordinates.
        if (msgType == 3) {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), ChatLocationShareActivity.class);
            try {
                String extraJson = cursor.getString(cursor.getColumnIndex("extrajson"));
                JSONObject locationWrapper = new JSONObject(extraJson);
                intent.putExtra("lat", locationWrapper.getDouble("latitude"));
                intent.putExtra("lon", locationWrapper.getDouble("longitude"));
                intent.putExtra("address", cursor.getString(cursor.getColumnIndex("message")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.startActivity(intent);
        } else if (msgType == 4) {
            try {
                String extraJson = cursor.getString(cursor.getColumnIndex("extrajson"));
                JSONObject trackWrapper = new JSONObject(extraJson);
                activity.trackPressEvent(trackWrapper.getString("recUid"), trackWrapper.getString("vechileObjId"), trackWrapper.getString("startTime"),
                        trackWrapper.getString("endTime"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
