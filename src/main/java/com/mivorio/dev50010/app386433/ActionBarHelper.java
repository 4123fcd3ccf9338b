/*
 * Static helpers that each screen calls from its own code. resolveIconResId reads the screen's
 * manifest icon. setup, or setIconResId, then puts Up and that icon on the bar. handleMenuItem
 * answers Up and About itself and returns false for any other item, so the caller can go on to
 * handle it.
 */
package com.mivorio.dev50010.app386433;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * The action bar set-up and menu handling that every screen shares.
 */
public final class ActionBarHelper {
	/**
	 * The screen's own icon from its manifest entry, or 0 where it has none.
	 */
	public static int resolveIconResId(final Activity activity) {
		try {
			// Flags 0 asks for no extra info; icon is the entry's own icon attribute, which is 0
			// when the entry sets none.
			return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).icon;
		} catch (PackageManager.NameNotFoundException e) {
			// Reached only when the running activity's component cannot be found; the 0 then makes
			// setup and setIconResId leave the bar's icon alone.
			return 0;
		}
	}

	/**
	 * Shows Up on every screen but the start screen, and uses icon, where there is one, as the
	 * bar's icon.
	 */
	public static void setup(final ActionBar actionBar, final boolean isHome, final int icon) {
		actionBar.setDisplayHomeAsUpEnabled(!isHome);
		// With 0, the bar keeps whatever icon it already shows.
		if (icon != 0) {
			actionBar.setIcon(icon);
		}
	}

	/**
	 * Puts the screen's own icon on the bar when it has one.
	 */
	public static void setIconResId(final ActionBar actionBar, final int iconResId) {
		// A null bar and an id of 0 are both skipped, so callers need not check either one first.
		if (actionBar != null && iconResId > 0) {
			actionBar.setIcon(iconResId);
		}
	}

	/**
	 * Passes straight through, with the same null and zero checks as setIconResId.
	 */
	public static void applyIconResId(final ActionBar actionBar, final int iconResId) {
		setIconResId(actionBar, iconResId);
	}

	/**
	 * Up goes back to the start screen and About shows dialog 0; any other item is left to the
	 * caller.
	 */
	public static boolean handleMenuItem(final Activity activity, final MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(activity, DashboardActivity.class);
			// CLEAR_TOP: when the start screen is already in the task, the screens above it are
			// finished.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			return true;
		case R.id.about:
			// The activity's onCreateDialog must answer id 0; DialogFactory.createDialog builds a
			// dialog for that purpose.
			activity.showDialog(0);
			return true;
		default:
			return false;
		}
	}
}
