package com.mivorio.dev50010.app386433;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Grants a page of Website226311 geolocation only when the screen has it enabled.
 */
final class Website226311ChromeClient extends WebChromeClient {
	final Website226311 activity;

	private Website226311ChromeClient(final Website226311 activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; it only gives a visible constructor beside the private one.
	 */
	Website226311ChromeClient(final Website226311 activity, final byte unused) {
		this(activity);
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		callback.invoke(origin, activity.geolocationEnabled, false);
	}
}
