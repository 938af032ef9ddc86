/*
 * Performs one message fetch. It posts to the msgList endpoint with the current push id and shows
 * one notification per returned message through MessageService. It then stores the per-index
 * counts in MyApplication.counts and broadcasts com.tordalia.msg.receiver when the total is
 * positive. MessageService runs it on a new thread for each start, keeping the network call off
 * the main thread.
 */
package com.tordalia.app.service;

import android.content.Intent;

import com.tordalia.app.MyApplication;
import com.tordalia.app.net.OFHttpWork;
import com.tordalia.oxygen.json.LogUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 针对消息进行获取的交互
 */
class MessageFetchTask implements Runnable {
    final MessageService service;

    MessageFetchTask(MessageService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String url = new StringBuilder().append(MyApplication.saasApiUrl)
                .append("?q=msgList")
                .append("&pushId=")
                .append(MyApplication.getStatusHelper().pushId)
                .append("&appName=")
                .append("ZunRongYiFang").toString();

        LogUtils.log("cxz.MessageService", "url=" + url);
        String[] result = OFHttpWork.postResponse(url, "");
        // result[0] of "0" is taken as success with the body in result[1]; any other code ends the
        // run without notifications or count updates.
        if (result[0].equals("0")) {
            //成功
            LogUtils.log("cxz.MessageService", result[1]);
            try {
                JSONObject obj = new JSONObject(result[1]);
                // The server's own result field must also be "0" before the list or the counts are
                // read.
                if (obj.has("result")
                        && obj.getString("result").equals("0")) {
                    JSONArray messages = obj.getJSONArray("msgList");
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject message = messages.getJSONObject(i);
                        // A message without msg is shown with empty text, but msgType is required.
                        // A missing msgType throws JSONException, which skips the remaining
                        // messages and all count updates.
                        String msg = "";
                        if (message.has("msg")) {
                            msg = message.getString("msg");
                        }
                        service.showNotification(message.getString("msgType"), msg);
                    }

                    boolean isHave = false;
                    if (obj.has("count")) {
                        JSONArray array = obj.getJSONArray("count");
                        if (MyApplication.counts == null) {
                            MyApplication.counts = new HashMap<String, Integer>();
                        }
                        for (int i = 0; i < array.length(); i++) {
                            int count = array.getInt(i);
                            // Counts are keyed by array index as a string, so [2,0,5] gives
                            // "0"->2, "1"->0, "2"->5. The map is never cleared, so keys past a
                            // shorter new array keep their old values.
                            MyApplication.counts.put(i + "", count);
                        }
                        // The broadcast is sent only when MyApplication.getTotalCount() is
                        // positive, so an all-zero count array sends nothing.
                        if (MyApplication.getTotalCount() > 0) {
                            isHave = true;
                        }
                    }
                    if (isHave) {
                        Intent i = new Intent("com.tordalia.msg.receiver");
                        service.sendBroadcast(i);
                    }
                }
            } catch (JSONException e) {
                // A parse error is printed and the rest of the response is dropped for this run.
                e.printStackTrace();
            }
        }
    }
}
