/*
 * Binds the shared view-intent download handling to one Website226312 screen.
 */
package com.mivorio.dev50010.app386433;

final class Website226312DownloadListener extends ViewIntentDownloadListener {
	Website226312DownloadListener(final Website226312 activity) {
		super(activity);
	}
}
