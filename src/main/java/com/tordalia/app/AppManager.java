/*
 * Keeps one process-wide, insertion-ordered set of live activities so that exitApp can finish
 * every one of them. Activities enter through register or addActivity and leave through
 * unregister.
 */
package com.tordalia.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/** The app's open activities, so that exitApp can close them all. */
public class AppManager {
	private static final AppManager instance = new AppManager();
	/**
	 * A set, so registering the same activity twice still leaves one entry, and finishing goes in
	 * registration order.
	 */
	private final LinkedHashSet<Activity> activities = new LinkedHashSet<Activity>();

	public static AppManager getInstance() {
		return instance;
	}

	public void register(Activity activity) {
		activities.add(activity);
	}

	public void addActivity(Activity activity) {
		register(activity);
	}

	public void unregister(Activity activity) {
		activities.remove(activity);
	}

	public void exitApp() {
		// Looping over a copy lets the set change during finish, for example if an activity
		// unregisters itself, without a ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	public void exit() {
		exitApp();
	}
}
