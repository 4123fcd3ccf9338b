/*
 * Mirrors WebView page loads onto the owning screen's progress flag and its action indicator.
 */
package com.mivorio.dev50010.app386433;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the Refresh spinner of Website226316 while a page loads; the flag lets a menu made later show it
 * too.
 */
final class WebViewHandler226316 extends WebViewClient {
	final Website226316 activity;

	WebViewHandler226316(final Website226316 activity) {
		this.activity = activity;
	}

	/**
	 * Sets showMenuProgress before showing the indicator, so any code that reads the flag during
	 * or after that call sees the load as running.
	 */
	@Override
	public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		activity.showMenuProgress = true;
		activity.showActionProgress();
	}

	/**
	 * Clears the flag before hiding, which keeps the flag and the indicator in step after each
	 * load.
	 */
	@Override
	public void onPageFinished(final WebView view, final String url) {
		activity.showMenuProgress = false;
		activity.hideActionProgress();
	}
}
