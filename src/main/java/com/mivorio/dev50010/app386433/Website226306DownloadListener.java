/*
 * Binds the shared view-intent download handling to one Website226306 screen.
 */
package com.mivorio.dev50010.app386433;

final class Website226306DownloadListener extends ViewIntentDownloadListener {
	Website226306DownloadListener(final Website226306 activity) {
		super(activity);
	}
}
