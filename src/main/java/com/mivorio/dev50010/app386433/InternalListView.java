/*
 * A ListView used inside PullToRefreshListView. Calls to setEmptyView are sent to the owner, and
 * the owner can then set the empty view on this list through applyEmptyView, which uses ListView's
 * own method.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * Internal ListView which forwards setEmptyView to the owning PullToRefreshListView.
 *
 */
final class InternalListView extends ListView implements EmptyViewApplier {
	final PullToRefreshListView owner;
	
	public InternalListView(final PullToRefreshListView owner, final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.owner = owner;
	}

	@Override
	public void applyEmptyView(final View v) {
		super.setEmptyView(v);
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	@Override
	public void setEmptyView(final View v) {
		this.owner.setEmptyView(v);
	}
}
