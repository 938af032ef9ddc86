/*
 * Resends a stored message chosen by the msgtype of the cursor's current row: files through
 * chatSender, text through the activity, and location or track data rebuilt from the row's JSON
 * into a MessageWrapper.
 */
package com.tordalia.client.ui.chat;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.client.aidl.MessageWrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a cursor that is read only at click time, so it must be positioned on the clicked message
 * when onClick runs.
 */
class MessageContentClickListener implements View.OnClickListener {
    final ChatActivity activity;
    private final Cursor cursor;
    MessageContentClickListener(ChatActivity activity, Cursor cursor) {
        this.activity = activity;
        this.cursor = cursor;
    }
    
    
    @Override
    public void onClick(View v) {
        int msgtype = cursor.getInt(cursor.getColumnIndex("msgtype"));
        switch (msgtype) {
            case 1:
            // Types 1 and 2 resend the stored file path; a null or empty path sends nothing.
            case 2: {
                String filepath = cursor.getString(cursor.getColumnIndex("filepath"));
                if (filepath != null && !"".equals(filepath)) {
                    activity.chatSender.sendFile(filepath);
                }
                break;
            }
            // Type 5 resends non-empty message text through the activity.
            case 5: {
                String message = cursor.getString(cursor.getColumnIndex("message"));
                if (message != null && !"".equals(message)) {
                    activity.sendText(message);
                }
                break;
            }
            // Types 3 and 4 rebuild a MessageWrapper from the extrajson column: latitude and
            // longitude go into the recipient fields, and track start, end, record id and object
            // id go into the file fields.
            case 3:
            case 4: {
                String body = cursor.getString(cursor.getColumnIndex("extrajson"));
                try {
                    JSONObject object = new JSONObject(body);
                    MessageWrapper extra = new MessageWrapper();
                    if (msgtype == 3) {
                        extra.setRecipient(object.getString("latitude"));
                        extra.setRecipientName(object.getString("longitude"));
                    } else if (msgtype == 4) {
                        extra.setFileName(object.getString("startTime"));
                        extra.setFileSize(object.getString("endTime"));
                        extra.setFileTime(object.getString("recUid"));
                        extra.setFileUrl(object.getString("vechileObjId"));
                    }
                    activity.sendMessage(extra);
                } catch (JSONException e) {
                    // A missing key or malformed JSON sends nothing and shows the send-failure
                    // toast.
                    Toast.makeText(activity.getApplicationContext(), R.string.send_file_fail, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }
}
