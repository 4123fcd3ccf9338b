/*
 * Binds the shared view-intent download handling to one Website226307 screen.
 */
package com.mivorio.dev50010.app386433;

final class Website226307DownloadListener extends ViewIntentDownloadListener {
	Website226307DownloadListener(final Website226307 activity) {
		super(activity);
	}
}
