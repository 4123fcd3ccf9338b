/*
 * Binds ViewIntentDownloadListener to a Website226314 screen; all of the behaviour comes from the
 * superclass.
 */
package com.mivorio.dev50010.app386433;

final class DownloadHandler226314 extends ViewIntentDownloadListener {
	DownloadHandler226314(final Website226314 activity) {
		super(activity);
	}
}
