/*
 * Opens an address with whatever app the system picks for ACTION_VIEW.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class LinkHelper {
	/**
	 * Hands the address to another app. ActivityNotFoundException, when no app takes it, goes to
	 * the caller.
	 */
	static void openLink(final Context context, final String url) {
		// Uri.parse does not check the address, so a malformed address reaches startActivity
		// unchanged.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
