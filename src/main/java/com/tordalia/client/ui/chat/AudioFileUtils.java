/*
 * Checks whether a file name or an extension string belongs to a fixed set of audio types: amr,
 * wma, mp3, mp4 and wav, compared without regard to case. checkAudioFile scans the name backwards
 * for its last dot and shows a toast when no usable extension is found. isAudioExtension tests a
 * bare extension string instead.
 */
package com.tordalia.client.ui.chat;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

public class AudioFileUtils {

	/**
	 * Returns false with a toast when the only dot is at index 0 or there is no dot, as in ".wav",
	 * or when the text after the dot is blank, as in "clip."; "clip.MP3" yields "MP3" and true,
	 * while an unknown extension returns false with no toast.
	 */
	public static boolean checkAudioFile(Context context, File file) {
		boolean flage = false;
		String name = file.getName();
		int j = name.length();
		int i = j - 1;
		// position of the last '.', or 0 when there is none
		for (;;) {
			if (i <= 0) {
				i = 0;
				break;
			}
			if (name.charAt(i) == '.')
				break;
			i--;
		}
		if (i != 0) {
			String extName = "";
			for (i++; i < j; i++) {
				extName = (new StringBuilder()).append(extName).append(name.charAt(i)).toString();
			}
			if (extName.trim().length() == 0) {
				Toast.makeText(context, "This file is invalid, please choose another file.", Toast.LENGTH_LONG).show();
				return flage;
			}
			String as[] = { "amr", "wma", "mp3", "mp4", "wav" };
			for (int l = 0; l < as.length; l++) {
				if (extName.equalsIgnoreCase(as[l]))
					flage = true;
			}
			return flage;
		}
		Toast.makeText(context, "This file is invalid, please choose another file.", Toast.LENGTH_LONG).show();
		return flage;
	}

	public static boolean isAudioExtension(String sExt) {
		boolean blnVal = false;
		String audioExt[] = { "amr", "wma", "mp3", "mp4", "wav" };
		for (int i = 0; i < audioExt.length; i++)
			if (sExt.equalsIgnoreCase(audioExt[i]) || sExt.contains(audioExt[i])) {
				blnVal = true;
				break;
			}

		return blnVal;
	}
}
