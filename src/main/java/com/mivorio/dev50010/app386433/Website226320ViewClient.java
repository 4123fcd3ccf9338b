/*
 * Mirrors WebView page loads onto the owning screen's loadingOnMenu flag and its indicator.
 */
package com.mivorio.dev50010.app386433;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the Refresh spinner of Website226320 while a page loads; the flag lets a menu made later show it
 * too.
 */
final class Website226320ViewClient extends WebViewClient {
	final Website226320 activity;

	Website226320ViewClient(final Website226320 activity) {
		this.activity = activity;
	}

	/**
	 * Sets the flag before showing the indicator, so any code that reads it during or after that
	 * call sees the load as running.
	 */
	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		activity.loadingOnMenu = true;
		activity.showProgress();
	}

	/**
	 * Clears the flag before hiding, which keeps the flag and the indicator in step.
	 */
	@Override
	public void onPageFinished(final WebView view, final String url) {
		activity.loadingOnMenu = false;
		activity.hideProgress();
	}
}
