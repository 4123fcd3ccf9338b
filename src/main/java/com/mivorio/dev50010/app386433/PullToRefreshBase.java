/*
 * Puts a header above a frame holding the refreshable view in a vertical LinearLayout, and shows
 * the header by scrolling the whole layout to negative values. onInterceptTouchEvent takes over a
 * downward drag that starts while the view shows its top. onTouchEvent then feeds the moves to
 * pullEvent, which moves the header and switches between PULL_TO_REFRESH and RELEASE_TO_REFRESH.
 * Letting go in RELEASE_TO_REFRESH switches to REFRESHING, keeps the header in view and calls the
 * listener. All touches are then ignored until onRefreshComplete scrolls the header away.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A PullToRefreshHeader above a refreshable view; pulling the view down from its top shows the
 * header, and letting go past the header's height starts a refresh.
 *
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * REFRESHING makes both touch methods return false at once.
	 */
	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;

	/**
	 * A movement shorter than this many pixels is not yet a drag, so taps and small jitters still
	 * reach the list.
	 */
	private final int touchSlop;
	/**
	 * Bound to the thread that builds the view, so the scroll steps run on that thread.
	 */
	private final Handler handler = new Handler();
	private final PullToRefreshHeader header;
	private final int headerHeight;
	private final T refreshableView;

	/**
	 * Only the touch methods, pullEvent and onRefreshComplete change the state.
	 */
	private int state = PULL_TO_REFRESH;
	/**
	 * initialMotionY is where the finger went down and the origin of the pull; lastMotionY is the
	 * latest Y seen and the reference for the slop test.
	 */
	private float initialMotionY, lastMotionY;
	private boolean isBeingDragged;
	/**
	 * Kept so that a new smooth scroll can stop the one still running.
	 */
	private SmoothScrollRunnable currentSmoothScrollRunnable;
	/**
	 * May stay null; a release then still shows the refreshing header, but no refresh is started.
	 */
	private RefreshCallback onRefreshListener;

	public PullToRefreshBase(final Context context) {
		this(context, null);
	}

	public PullToRefreshBase(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// Mode 1: pulled from the top, so the down arrow.
		this.header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		addView(this.header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Measured once, with no bounds, before any layout, so headerHeight is known from the
		// start; it is final and never measured again.
		this.header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		this.headerHeight = this.header.getMeasuredHeight();

		// The frame gives the refreshable view a parent that can also hold its empty view.
		this.refreshableView = createRefreshableView(context, attrs);
		final FrameLayout frame = new FrameLayout(context);
		frame.addView(this.refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Height 0 with weight 1 lets the frame fill all the height left below the header.
		addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));

		// The header sits above the top edge; a negative scroll brings it down into view.
		setPadding(0, -this.headerHeight, 0, 0);
	}

	/**
	 * Called from this class's constructor, so the subclass's own field initializers have not yet
	 * run when it executes.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * Whether the refreshable view shows its top, so that a drag down pulls the header.
	 */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return this.refreshableView;
	}

	public final void setOnRefreshListener(final RefreshCallback listener) {
		this.onRefreshListener = listener;
	}

	/**
	 * Ends a refresh: the header shows its pull label again and scrolls away.
	 */
	public final void onRefreshComplete() {
		// While idle this does nothing, so a call with no pull-started refresh running leaves the
		// header where it is.
		if (this.state != PULL_TO_REFRESH) {
			this.state = PULL_TO_REFRESH;
			this.isBeingDragged = false;
			this.header.showPulling();
			smoothScrollTo(0);
		}
	}

	final void setHeaderScroll(final int y) {
		// A negative y brings the header into view; at -headerHeight it is fully shown.
		scrollTo(0, y);
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event) {
		// During a refresh, every touch stays with the children, so the list can still scroll.
		if (this.state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Both marks start at the point where the finger went down; pullEvent measures the
				// pull from here, slop included.
				this.initialMotionY = this.lastMotionY = event.getY();
				this.isBeingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// Only a downward move larger than the slop, made while isReadyForPull holds,
				// starts a drag; upward moves stay with the list.
				if (isReadyForPull() && event.getY() - this.lastMotionY > this.touchSlop) {
					this.lastMotionY = event.getY();
					this.isBeingDragged = true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				this.isBeingDragged = false;
				break;
		}
		// Returning true takes the rest of the gesture from the child, which receives
		// ACTION_CANCEL.
		return this.isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		if (this.state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Comes here only when no child takes the touch, as over an empty view.
				if (!isReadyForPull()) {
					// Returning false on DOWN means no further events of this gesture come here.
					return false;
				}
				this.initialMotionY = this.lastMotionY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (this.isBeingDragged) {
					this.lastMotionY = event.getY();
					pullEvent();
				} else if (event.getY() - this.lastMotionY > this.touchSlop) {
					this.lastMotionY = event.getY();
					this.isBeingDragged = true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// A tap, or a move that never became a drag, leaves the header as it is.
				if (!this.isBeingDragged) {
					break;
				}
				this.isBeingDragged = false;
				// RELEASE_TO_REFRESH means the last pullEvent found the header pulled past its
				// full height.
				if (this.state == RELEASE_TO_REFRESH) {
					this.state = REFRESHING;
					this.header.showRefreshing();
					// Settles at the header's full height and holds it there while refreshing; a
					// pull that went further springs back to that point.
					smoothScrollTo(-this.headerHeight);
					if (this.onRefreshListener != null) {
						// Called on the touch thread from inside onTouchEvent.
						this.onRefreshListener.onRefresh();
					}
				} else {
					// Not pulled far enough: the header hides again and no refresh starts.
					smoothScrollTo(0);
				}
				break;
		}
		// Every event that reaches this point is consumed, even one that changes nothing.
		return true;
	}

	/**
	 * Moves the header with the drag and switches its label at the header's height.
	 */
	private void pullEvent() {
		// Y grows downward, so pulling down makes the difference negative, and min keeps upward
		// moves at 0. For example, finger down at 100, now at 250, headerHeight 120: newHeight is
		// -150, and since 120 < 150 the state turns to RELEASE_TO_REFRESH.
		final int newHeight = Math.round(Math.min(this.initialMotionY - this.lastMotionY, 0));
		setHeaderScroll(newHeight);
		if (this.state == PULL_TO_REFRESH && this.headerHeight < -newHeight) {
			this.state = RELEASE_TO_REFRESH;
			this.header.showReleasing();
		} else if (this.state == RELEASE_TO_REFRESH && this.headerHeight >= -newHeight) {
			this.state = PULL_TO_REFRESH;
			// Turns the arrow back from its release angle.
			this.header.showResetting();
		}
	}

	private void smoothScrollTo(final int y) {
		// Stops any running scroll first, so two runnables never move the layout against each
		// other.
		if (this.currentSmoothScrollRunnable != null) {
			this.currentSmoothScrollRunnable.stop();
		}
		if (getScrollY() != y) {
			// Starts from the current scroll, so a scroll stopped halfway carries on from where it
			// stopped.
			this.currentSmoothScrollRunnable = new SmoothScrollRunnable(this, this.handler, getScrollY(), y);
			this.handler.post(this.currentSmoothScrollRunnable);
		}
	}
}
