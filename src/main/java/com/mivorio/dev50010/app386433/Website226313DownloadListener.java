/*
 * Binds the shared view-intent download handling to one Website226313 screen.
 */
package com.mivorio.dev50010.app386433;

final class Website226313DownloadListener extends ViewIntentDownloadListener {
	Website226313DownloadListener(final Website226313 activity) {
		super(activity);
	}
}
