package com.mivorio.dev50010.app386433;

import android.app.Activity;

public final class ActivityUtil {
	/**
	 * A section may slide only while its activity is not finishing.
	 */
	public static boolean shouldAnimate(final Activity activity) {
		return !activity.isFinishing();
	}
}
