/*
 * Binds the shared view-intent download handling to one Website226310 screen.
 */
package com.mivorio.dev50010.app386433;

final class Website226310DownloadListener extends ViewIntentDownloadListener {
	Website226310DownloadListener(final Website226310 activity) {
		super(activity);
	}
}
