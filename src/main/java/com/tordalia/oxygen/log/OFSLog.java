/*
 * Single static helper that forwards a tag and a message to Log.i.
 */
package com.tordalia.oxygen.log;

import android.util.Log;

/**
 * Writes to the system log.
 */
public class OFSLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
