/*
 * Provides the ListView and the at-the-top test that PullToRefreshBase needs. The empty view is
 * kept inside the frame the base class built around the list.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down from its top.
 *
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/**
	 * Remembered so that a later call can take the old empty view out of the frame.
	 */
	private View emptyView;

	public PullToRefreshListView(final Context context) {
		super(context);
	}

	public PullToRefreshListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final ListView createRefreshableView(final Context context, final AttributeSet attrs) {
		// Runs inside the super constructor, before emptyView exists.
		return new InternalListView(this, context, attrs);
	}

	@Override
	protected final boolean isReadyForPull() {
		final ListView list = getRefreshableView();
		final View first = list.getChildAt(0);
		// With no child, as in an empty or not yet laid out list, the list can always be pulled.
		// Otherwise the first row must be the adapter's first and its top must not be above the
		// top padding, so a list scrolled by even one pixel is not ready.
		return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
	}

	/**
	 * Puts the empty view beside the list, in the list's parent frame, in place of any earlier
	 * one, and gives it to the list.
	 */
	public final void setEmptyView(final View newEmptyView) {
		final ViewGroup frame = (ViewGroup) getRefreshableView().getParent();
		if (this.emptyView != null) {
			frame.removeView(this.emptyView);
		}
		if (newEmptyView.getParent() != null) {
			((ViewGroup) newEmptyView.getParent()).removeView(newEmptyView);
		}
		frame.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.emptyView = newEmptyView;
		((EmptyViewApplier) getRefreshableView()).applyEmptyView(newEmptyView);
	}
}
