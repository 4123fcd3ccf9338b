/*
 * A section that never appears. show and shouldShow return false, createView returns null,
 * bindView returns false and the layout id is 0, so no view is ever built from it.
 */
package com.mivorio.dev50010.app386433;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * This is an empty section which is never shown. 
 * 
 *
 */
public final class NullHeaderLayoutC extends BaseSection {
	@Override
	public View createView(final LayoutInflater inflater) {
		return null;
	}

	@Override
	protected boolean shouldShow() {
		return false;
	}

	@Override
	public boolean show(final Activity activity, final ViewGroup container, final LayoutMode mode) {
		// Returns false without touching the container or activity.
		return false;
	}

	@Override
	protected boolean bindView(final View v) {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}
}
