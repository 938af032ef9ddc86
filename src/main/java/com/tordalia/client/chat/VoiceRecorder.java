/*
 * Records microphone clips to AMR files on external storage and plays clips back. startRecording
 * creates a timestamped file, starts the recorder with a 60-second cap and runs a DurationTask
 * every 200 ms; stopRecording cancels that timer, measures the elapsed time and either hands the
 * file to a ChatSender or reports the clip as not sent. play replaces any previous player and
 * attaches a completion listener that resets the playing row.
 */
package com.tordalia.client.chat;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.client.data.AppSettings;
import com.tordalia.client.ui.chat.ChatSender;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public class VoiceRecorder {
	MediaRecorder recorder;
	private MediaPlayer player;
	int flags;
	private String storageDir;
	public long recordDuration;
	private Timer timer;
	private long recordStartTime;
	private long recordEndTime;
	private ImageView playingIcon;
	private File recordFile;
	Handler handler;
	private DurationTask durationTask;
	private Context context;

	public VoiceRecorder(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	public void startRecording() {
		try {
			// When external storage is not mounted nothing starts, and recorder and recordFile
			// keep their earlier values.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				storageDir = Environment.getExternalStorageDirectory().getPath() + File.separator + AppSettings.recordPath;
				recordFile = new File(storageDir, System.currentTimeMillis() + ".amr");
				if (!recordFile.getParentFile().exists()) {
					recordFile.getParentFile().mkdirs();
				}
				if (!recordFile.exists()) {
					recordFile.createNewFile();
				}

				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				recorder.setOutputFile(recordFile.getPath());
				recorder.setMaxDuration(60 * 1000);
				recorder.prepare();
				recorder.start();
				recordStartTime = System.currentTimeMillis();
				timer = new Timer();
				durationTask = new DurationTask(this);
				// DurationTask runs at once and then every 200 ms until stopRecording cancels the
				// timer.
				timer.schedule(durationTask, 0, 200);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// play the recording at the given path
	public void play(String path, ImageView icon) {
		// Releasing first keeps at most one player alive when a new clip starts.
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();

		try {
			player.setDataSource(path);
			player.prepare();
			player.start();
			playingIcon = icon;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// once playback ends, reset the playing item and release the player
		player.setOnCompletionListener(new PlaybackCompletionListener(this));
	}

	// stop the current recording
	public boolean stopRecording(ChatSender recordListener, boolean isSend) {
		// Returns true when the clip was not sent: under one second (with a toast), sending not
		// requested, or stopping threw. Example: 1500 ms with isSend sends; 800 ms warns and
		// returns true; exactly 1000 ms returns true without a toast.
		boolean isInvalid = false;
		if (timer != null) {
			timer.cancel();
		}

		recordEndTime = System.currentTimeMillis();
		recordDuration = recordEndTime - recordStartTime;
		System.out.println("mRecordTime:" + recordDuration);
		try {
			// Skipped when no file exists, leaving isInvalid false.
			if (recordFile != null && recordFile.exists()) {
				recorder.setOnErrorListener(null);
				recorder.setOnInfoListener(null);
				recorder.stop();
				recorder.reset();
				recorder.release();
				recorder = null;
				if (recordDuration > 1000 && isSend) {
					recordListener.sendVoice(recordFile.getPath());
				} else {
					if (recordDuration < 1000) {
						Toast.makeText(context, R.string.warn_no_used_record, Toast.LENGTH_SHORT).show();
					}
					isInvalid = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isInvalid = true;
		}
		return isInvalid;
	}

	public void stopPlaying() {
		try {
			if (player != null) {
				player.stop();
				player.release();
			}

		} catch (IllegalStateException e) {
			e.fillInStackTrace();
		}
	}
}
