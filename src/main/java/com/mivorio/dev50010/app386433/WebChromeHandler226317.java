/*
 * Answers WebView location prompts from a flag on the owning screen.
 */
package com.mivorio.dev50010.app386433;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Grants a page of Website226317 geolocation only when the screen has it enabled.
 */
final class WebChromeHandler226317 extends WebChromeClient {
	final Website226317 activity;

	WebChromeHandler226317(final Website226317 activity) {
		this.activity = activity;
	}

	/**
	 * Reads geolocationEnabled at every prompt; false as the last argument keeps WebView from
	 * remembering the answer, so each origin asks again.
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		callback.invoke(origin, activity.geolocationEnabled, false);
	}
}
