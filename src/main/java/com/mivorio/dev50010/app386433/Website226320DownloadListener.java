/*
 * Binds the shared view-intent download handling to one Website226320 screen.
 */
package com.mivorio.dev50010.app386433;

final class Website226320DownloadListener extends ViewIntentDownloadListener {
	Website226320DownloadListener(final Website226320 activity) {
		super(activity);
	}
}
