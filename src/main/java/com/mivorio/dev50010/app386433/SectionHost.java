/*
 * Groups the sections of one screen in a single holder.
 */
package com.mivorio.dev50010.app386433;

/**
 * The sections of one screen, kept by ActivityLifecycleHelper from onCreate to onDestroy.
 */
final class SectionHost {
	final BaseSection[] sections;

	SectionHost(final BaseSection... sections) {
		// Stores the varargs array itself, so an array passed in directly stays shared with the
		// caller.
		this.sections = sections;
	}
}
