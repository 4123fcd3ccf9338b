/*
 * Turns every WebView download into an ACTION_VIEW intent for the file's URL and starts it from
 * the held screen.
 */
package com.mivorio.dev50010.app386433;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a file that a page downloads to another app; each Website screen has its own subclass.
 */
class ViewIntentDownloadListener implements DownloadListener {
	final Activity activity;

	ViewIntentDownloadListener(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
			final String mimetype, final long contentLength) {
		// Only the URL is used, and the user agent, disposition, type and length are dropped; if
		// no app takes the intent, startActivity throws ActivityNotFoundException, which this
		// method does not catch.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
