/*
 * Keeps one SectionHost for each live activity, in a weak map. setupContentLayout creates the
 * host, attaches its sections and shows them. handleResume and handlePauseActivity pass those
 * events on to each section. handleDestroy drops the entry. Resume and pause do nothing for an
 * activity that never went through setupContentLayout or has already been destroyed.
 */
package com.mivorio.dev50010.app386433;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.WeakHashMap;

/**
 * Shows each screen's sections in its content layout and passes them the screen's life cycle.
 */
public final class ActivityLifecycleHelper {
	/**
	 * The keys are weak, so an activity that never reaches handleDestroy can still be collected.
	 * WeakHashMap is not synchronized, so every call must come from one thread.
	 */
	private static final WeakHashMap<Activity, SectionHost> hosts = new WeakHashMap<Activity, SectionHost>();

	/**
	 * Every screen gets the same sections, so isHome changes nothing.
	 */
	public static void setupContentLayout(final Activity activity, final ViewGroup contentLayout,
			final LayoutMode layoutMode, final boolean isHome) {
		// A second call for the same activity replaces its host; the sections of the old host get
		// no further events.
		SectionHost host = new SectionHost(new EmptySection());
		hosts.put(activity, host);
		for (BaseSection section : host.sections) {
			// host, attached and onAttach are all set before show runs, so show already finds the
			// section attached to this host.
			section.host = host;
			section.attached = true;
			section.onAttach(activity);
			section.show(activity, contentLayout, layoutMode);
		}
	}

	public static void handleResume(final Activity activity) {
		SectionHost host = hosts.get(activity);
		if (host != null) {
			for (BaseSection section : host.sections) {
				section.onResume(activity);
			}
		}
	}

	public static void handlePauseActivity(final Activity activity) {
		SectionHost host = hosts.get(activity);
		if (host != null) {
			for (BaseSection section : host.sections) {
				section.onPause(activity);
			}
		}
	}

	public static void handleDestroy(final Activity activity) {
		// The sections get no destroy call of their own; they only lose their map entry.
		hosts.remove(activity);
	}

	// The hooks below serve an analytics service that this app does not ship: stand-ins.
	public static void handleBackPressed(final Activity activity) {
	}

	public static void handleStart(final Activity activity) {
	}

	public static void handleStop() {
	}

	public static void handlePause() {
	}
}
