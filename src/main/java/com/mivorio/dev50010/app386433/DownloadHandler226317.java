/*
 * Binds ViewIntentDownloadListener to a Website226317 screen; all of the behaviour comes from the
 * superclass.
 */
package com.mivorio.dev50010.app386433;

final class DownloadHandler226317 extends ViewIntentDownloadListener {
	DownloadHandler226317(final Website226317 activity) {
		super(activity);
	}
}
