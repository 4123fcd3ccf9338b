/*
 * A refresh task that does nothing: both shouldRun overloads return false and execute has an empty
 * body.
 */
package com.mivorio.dev50010.app386433;

import android.app.Activity;

public final class NullRefreshTaskB extends RefreshTask {

	public NullRefreshTaskB() {}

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
