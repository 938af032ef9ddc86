/*
 * Drives hold-to-talk recording on the voice button: pressing shows the popup, starts recording
 * and schedules a 60-second VoiceLimitTask; moving more than 40 pixels vertically toggles
 * cancellation; releasing stops the recording and sends it only if not cancelled. The handler acts
 * only when activity.isMuted is true and otherwise shows a warning toast.
 */
package com.tordalia.client.ui.chat;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;

class VoiceTouchListener implements View.OnTouchListener {
    final ChatActivity activity;
    VoiceTouchListener(ChatActivity activity) {
        this.activity = activity;
    }
    
    
    @Override
    public boolean onTouch(View arg0, MotionEvent event) {
        if (activity.isMuted) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Both touch fields hold Y values: touchX is the Y at press, and
                    // touchY is the latest Y during the move.
                    activity.touchX = event.getY();
                    // Each press starts out in send mode until a move says otherwise.
                    activity.willSend = true;
                    activity.voiceSpeakText.setText(R.string.chat_audio_loosen);

                    activity.voicePopup.showAtLocation(arg0, Gravity.CENTER, 0, 0);

                    activity.voiceRecorder.startRecording();

                    // 设置定时器，最长可录制60秒的语音。
                    activity.refreshTask = new VoiceLimitTask(activity);
                    // Schedules VoiceLimitTask to run after 60000 ms unless the press is released
                    // first.
                    activity.refreshTimer.schedule(activity.refreshTask, 60000);
                    break;
                case MotionEvent.ACTION_UP:
                    // Requires the task scheduled on ACTION_DOWN; releasing cancels it before
                    // stopping, with willSend deciding whether chatSender sends the clip.
                    activity.refreshTask.cancel(); // 取消定时器
                    if (activity.voicePopup != null) {
                        activity.voicePopup.dismiss();
                    }
                    activity.voiceRecorder.stopRecording(activity.chatSender, activity.willSend);
                    break;
                case MotionEvent.ACTION_MOVE:
                    activity.touchY = event.getY();
                    // Uses the absolute vertical distance; for example a press at 500 moved to 450
                    // gives 50, which exceeds 40 and switches to cancel.
                    float offset = activity.touchY > activity.touchX ? activity.touchY - activity.touchX : activity.touchX
                            - activity.touchY;
                    boolean wantCancle = (offset > 40);
                    if (wantCancle) {
                        activity.voiceSpeakText.setText(R.string.cancel_record);
                        activity.willSend = false;
                    } else {
                        activity.voiceSpeakText.setText(R.string.chat_audio_loosen);
                        activity.willSend = true;
                    }
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.warn_no_friend_voice, Toast.LENGTH_SHORT).show();
        }
        // Every event, handled or not, is also passed to the activity's onTouchEvent, whose result
        // is returned.
        return activity.onTouchEvent(event);
    }
    
}
