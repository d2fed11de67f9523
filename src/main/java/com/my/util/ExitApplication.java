/*
 * A process-wide registry of activities: each screen adds itself in onCreate, and exit finishes
 * them all.
 */
package com.my.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that register, so that leaving the app from the home screen closes them
 * all.
 */
public class ExitApplication {
	private static ExitApplication instance;
	private final List<Activity> activityList = new ArrayList<Activity>();

	private ExitApplication() {
	}

	/**
	 * Lazily created under the class lock, so two threads get the same instance.
	 */
	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public synchronized void AddActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * Finishes every registered activity.
	 */
	public synchronized void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Cleared after finishing, so a second exit finishes nothing twice.
		activityList.clear();
	}
}
