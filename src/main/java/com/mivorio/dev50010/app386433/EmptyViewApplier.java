/*
 * PullToRefreshListView casts its list to this type, so that list must implement it.
 */
package com.mivorio.dev50010.app386433;

import android.view.View;

/**
 * Sets a view's empty view directly, past any override of setEmptyView.
 */
public interface EmptyViewApplier {
	public void applyEmptyView(View v);
}
