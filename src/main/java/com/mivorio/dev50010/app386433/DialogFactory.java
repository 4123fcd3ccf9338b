/*
 * Builds an AlertDialog with a title and a message. Its OK button has no listener, so a tap only
 * dismisses the dialog; every call makes a new dialog.
 */
package com.mivorio.dev50010.app386433;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Builds dialog 0 of every screen: the About box that the default options menu opens.
 */
public final class DialogFactory {
	public static Dialog createDialog(final Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.about)
				.setMessage(R.string.about_text)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
