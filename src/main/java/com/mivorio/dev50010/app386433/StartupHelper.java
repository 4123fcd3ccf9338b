/*
 * Runs each registered RefreshTask on every call when both of its checks pass.
 */
package com.mivorio.dev50010.app386433;

import android.app.Activity;

/**
 * Runs the app's startup tasks when a screen is created.
 */
public final class StartupHelper {
	private static final RefreshTask[] tasks = { new NullRefreshTaskA() };

	public static void initialize(final Activity activity) {
		for (RefreshTask task : tasks) {
			// Because && short-circuits, shouldRun(activity) is asked only when shouldRun()
			// returns true.
			if (task.shouldRun() && task.shouldRun(activity)) {
				task.execute();
			}
		}
	}
}
