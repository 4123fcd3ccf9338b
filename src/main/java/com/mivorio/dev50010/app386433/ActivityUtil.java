/*
 * Two small checks: whether an activity may still animate, and whether a URL's path steps up out
 * of a folder.
 */
package com.mivorio.dev50010.app386433;

import android.app.Activity;
import android.net.Uri;

import java.util.Arrays;

public final class ActivityUtil {
	/**
	 * A section may slide only while its activity is not finishing.
	 */
	public static boolean shouldAnimate(final Activity activity) {
		return !activity.isFinishing();
	}

	/**
	 * True when the URL's path has a ".." segment, backslashes counted as slashes, so that the
	 * page may lie outside its screen's asset folder.
	 */
	public static boolean leavesAssetFolder(final String url) {
		// getPath returns the decoded path, so an encoded ".." is caught as well. For example, the
		// path "/pages/x\..\y.html" becomes "/pages/x/../y.html", which splits into "", "pages",
		// "x", "..", "y.html".
		return Arrays.asList(Uri.parse(url).getPath().replace('\\', '/').split("/")).contains("..");
	}
}
