/*
 * Binds the shared view-intent download handling to one Website226308 screen.
 */
package com.mivorio.dev50010.app386433;

final class Website226308DownloadListener extends ViewIntentDownloadListener {
	Website226308DownloadListener(final Website226308 activity) {
		super(activity);
	}
}
