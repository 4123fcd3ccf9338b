/*
 * Callback with a single method, onRefresh, for code that must be told to refresh.
 */
package com.mivorio.dev50010.app386433;

public interface RefreshCallback {
	public void onRefresh();
}
