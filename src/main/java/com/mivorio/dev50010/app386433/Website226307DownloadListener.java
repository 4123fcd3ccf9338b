package com.mivorio.dev50010.app386433;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a file that a page of Website226307 downloads to another app.
 */
final class Website226307DownloadListener implements DownloadListener {
	final Website226307 activity;

	Website226307DownloadListener(final Website226307 activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
			final String mimetype, final long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
