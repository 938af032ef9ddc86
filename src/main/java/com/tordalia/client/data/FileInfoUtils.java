/*
 * Maps a file name's extension to a chat message type, and a type to its label.
 */
package com.tordalia.client.data;

import android.content.Context;

import java.io.File;

/**
 * File kinds as chat message types: 2 a voice clip (amr, wav, wma, mp3), else 1 a picture.
 */
public class FileInfoUtils {
	public static int getFileType(Context context, File file) {
		// The check ignores case: "clip.MP3" gives 2, while "a.amr.jpg" and a name without an
		// extension give 1.
		return file.getName().toLowerCase().matches(".*\\.(amr|wav|wma|mp3)") ? 2 : 1;
	}

	public static String getTypeName(int type) {
		return type == 2 ? "语音" : "图片";
	}
}
