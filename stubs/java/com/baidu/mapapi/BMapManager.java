// Stand-in for Baidu map's BMapManager (a server session, not served): keeps its key and state.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	final Context context;
	public String key;
	public boolean started;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.key = key;
		return true;
	}

	public boolean start() {
		return started = true;
	}

	public boolean stop() {
		started = false;
		return true;
	}
}
