/*
 * Binds the shared view-intent download handling to one Website226311 screen.
 */
package com.mivorio.dev50010.app386433;

final class Website226311DownloadListener extends ViewIntentDownloadListener {
	Website226311DownloadListener(final Website226311 activity) {
		super(activity);
	}
}
