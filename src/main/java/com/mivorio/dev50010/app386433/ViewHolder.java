/*
 * Holds a row's child views and article id in the view's tag, so binding skips repeated
 * findViewById lookups.
 */
package com.mivorio.dev50010.app386433;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	TextView titleView = null, summaryView = null, dateView = null;
	ImageView thumbnailView = null;
	int entryId = 0;
	
	protected ViewHolder() {
		super();
	}
}
