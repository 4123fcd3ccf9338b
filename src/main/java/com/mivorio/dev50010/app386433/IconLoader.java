package com.mivorio.dev50010.app386433;

import android.content.Context;

/**
 * Looks up the app's drawables by name at run time.
 */
public final class IconLoader {
	/**
	 * The id of the drawable with this name, or 0 where the app has none.
	 */
	public int loadIcon(final Context context, final String name) {
		// A new lookup by name on every call; the name has no file extension and no "drawable/"
		// prefix.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
