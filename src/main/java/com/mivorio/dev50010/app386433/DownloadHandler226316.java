/*
 * Binds ViewIntentDownloadListener to a Website226316 screen; all of the behaviour comes from the
 * superclass.
 */
package com.mivorio.dev50010.app386433;

final class DownloadHandler226316 extends ViewIntentDownloadListener {
	DownloadHandler226316(final Website226316 activity) {
		super(activity);
	}
}
