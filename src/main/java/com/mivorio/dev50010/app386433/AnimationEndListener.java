/*
 * An animation listener that acts only at the end, where it hides the view it was built with.
 */
package com.mivorio.dev50010.app386433;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a section's view once its slide has ended, so it does not snap back into place.
 */
final class AnimationEndListener implements Animation.AnimationListener {
	private final View view;

	AnimationEndListener(final View view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		// GONE rather than INVISIBLE, so the view also gives up its space in the layout.
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}
}
