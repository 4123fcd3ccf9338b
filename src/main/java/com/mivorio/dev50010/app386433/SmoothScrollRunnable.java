package com.mivorio.dev50010.app386433;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {
	final PullToRefreshBase target;
	private boolean running;
	private final Interpolator interpolator;
	private long startTime;
	private int currentY;
	private final int endY, startY;
	private final Handler handler;
	
	/**
	 * Moves the header from startY to endY over about 190 ms, posting itself again every 16 ms on
	 * the given handler.
	 */
	public SmoothScrollRunnable(final PullToRefreshBase target, final Handler handler, final int startY, final int endY) {
		this.target = target;
		this.running = true;
		// -1 marks "not started"; the first run only records the clock and posts again.
		this.startTime = -1;
		this.currentY = -1;
		
		this.handler = handler;
		this.startY = startY;
		this.endY = endY;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}
	
	/**
	 * Stops further posting and also removes a run that is already queued.
	 */
	public void stop() {
		this.running = false;
		this.handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		/**
		 * Only set startTime if this is the first time we're starting, else
		 * actually calculate the Y delta
		 */
		if (this.startTime == -1) {
			this.startTime = System.currentTimeMillis();
		} else {

			/**
			 * Elapsed time is normalized to the range 0..1000 over a
			 * 190 ms animation, using long arithmetic.
			 */
			final long normalizedTime = (1000 * (System.currentTimeMillis() - this.startTime)) / 190;
			final long min = 0;
	        final long max = 1000;
	        final long clampedTime = Math.max(Math.min(normalizedTime, max), min);
			final float normalizedDiff = (clampedTime / (float) max);

			// The eased fraction of the full distance; currentY moves from startY toward endY.
			final int deltaY = Math.round((this.startY - this.endY) * this.interpolator.getInterpolation(normalizedDiff));
			this.currentY = this.startY - deltaY;
			this.target.setHeaderScroll(this.currentY);
		}
		
		/**
		 * If we're not at the target Y, keep going...
		 */
		if (this.running && (this.endY != this.currentY)) {
			this.handler.postDelayed(this, 16);
		}
	}
}
