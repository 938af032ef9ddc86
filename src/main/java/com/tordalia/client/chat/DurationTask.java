/*
 * Timer task that, on each run, posts the recorder's current maximum amplitude to the
 * VoiceRecorder's handler as message 0.
 */
package com.tordalia.client.chat;

import android.os.Bundle;
import android.os.Message;

import java.util.TimerTask;

/** Reports the recorder's loudness (what 0, "maxAmplitude") while it records. */
class DurationTask extends TimerTask {
	final VoiceRecorder recorder;

	DurationTask(VoiceRecorder recorder) {
		this.recorder = recorder;
	}

	@Override
	public void run() {
		// Skips the run while no recorder is set, so nothing is posted once the recorder field is
		// null.
		if (recorder.recorder != null) {
			Message msg = recorder.handler.obtainMessage(0);
			Bundle data = new Bundle();
			data.putInt("maxAmplitude", recorder.recorder.getMaxAmplitude());
			msg.setData(data);
			msg.sendToTarget();
		}
	}
}
