/*
 * Binds the shared view-intent download handling to one Website226309 screen.
 */
package com.mivorio.dev50010.app386433;

final class Website226309DownloadListener extends ViewIntentDownloadListener {
	Website226309DownloadListener(final Website226309 activity) {
		super(activity);
	}
}
