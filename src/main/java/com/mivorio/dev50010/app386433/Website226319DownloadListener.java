/*
 * Binds the shared view-intent download handling to one Website226319 screen.
 */
package com.mivorio.dev50010.app386433;

final class Website226319DownloadListener extends ViewIntentDownloadListener {
	Website226319DownloadListener(final Website226319 activity) {
		super(activity);
	}
}
