/*
 * Mirrors WebView page loads onto the owning screen's showProgressOnMenu flag and its indicator.
 */
package com.mivorio.dev50010.app386433;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the Refresh spinner of Website226310 while a page loads; the flag lets a menu made later show it
 * too.
 */
final class Website226310WebViewClient extends WebViewClient {
	final Website226310 activity;

	Website226310WebViewClient(final Website226310 activity) {
		this.activity = activity;
	}

	/**
	 * Sets the flag before showing the indicator, so any code that reads it during or after that
	 * call sees the load as running.
	 */
	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		activity.showProgressOnMenu = true;
		activity.showProgress();
	}

	/**
	 * Clears the flag before hiding, which keeps the flag and the indicator in step after each
	 * load.
	 */
	@Override
	public void onPageFinished(final WebView view, final String url) {
		activity.showProgressOnMenu = false;
		activity.hideProgress();
	}
}
