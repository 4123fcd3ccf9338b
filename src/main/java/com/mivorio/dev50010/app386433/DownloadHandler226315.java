/*
 * Binds ViewIntentDownloadListener to a Website226315 screen; all of the behaviour comes from the
 * superclass.
 */
package com.mivorio.dev50010.app386433;

final class DownloadHandler226315 extends ViewIntentDownloadListener {
	DownloadHandler226315(final Website226315 activity) {
		super(activity);
	}
}
