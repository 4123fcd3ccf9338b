/*
 * Binds the inherited ViewIntentDownloadListener handling to a Website226321 activity and adds
 * nothing of its own.
 */
package com.mivorio.dev50010.app386433;

final class Website226321DownloadListener extends ViewIntentDownloadListener {
	Website226321DownloadListener(final Website226321 activity) {
		super(activity);
	}
}
