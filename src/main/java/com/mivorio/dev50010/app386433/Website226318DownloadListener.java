/*
 * Binds the shared view-intent download handling to one Website226318 screen.
 */
package com.mivorio.dev50010.app386433;

final class Website226318DownloadListener extends ViewIntentDownloadListener {
	Website226318DownloadListener(final Website226318 activity) {
		super(activity);
	}
}
