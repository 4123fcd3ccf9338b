/*
 * A refresh task that does nothing: both shouldRun overloads return false and execute has an empty
 * body.
 */
package com.mivorio.dev50010.app386433;

import android.app.Activity;

public final class NullRefreshTaskA extends RefreshTask {

	public NullRefreshTaskA() {}

	@Override
	protected void execute() {
	}

	@Override
	protected boolean shouldRun(final Activity activity) {
		return false;
	}

	@Override
	protected boolean shouldRun() {
		return false;
	}
}
