/*
 * Defines startup work with two run checks that StartupHelper tests before it calls execute.
 */
package com.mivorio.dev50010.app386433;

import android.app.Activity;

/**
 * A task that StartupHelper runs when a screen is created, if both shouldRun overloads agree.
 */
public abstract class RefreshTask {
	protected abstract void execute();

	protected abstract boolean shouldRun(Activity activity);

	protected abstract boolean shouldRun();
}
