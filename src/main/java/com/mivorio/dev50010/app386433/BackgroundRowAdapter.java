/*
 * Picks a background drawable for each row that DashboardListAdapter builds, based on the row's
 * position in the list. It either uses one plain selector for every row, or panel pieces that make
 * the rows look like one grouped block: top, middle and bottom pieces, a single piece, or a
 * stretched variant.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 
 * This adapter allows a custom background resource to be shown on each row. 
 * 
 *
 */

public final class BackgroundRowAdapter extends DashboardListAdapter {
	/**
	 * If either field is 0, every row gets the plain default background; only when both are
	 * non-zero are the panel pieces used.
	 */
	private int backgroundMode = 0, cornerMode = 3;
	private boolean stretchedBackgrounds;
	private int defaultBackground = R.drawable.dash_list_selector_holo_light_000, 
			firstStretchedBackground = R.drawable.selector_panel_list_top_when_stretched_000, middleStretchedBackground = R.drawable.selector_panel_list_middle_when_stretched_000, 
			singleBackground = R.drawable.selector_panel_list_single_000, topBackground = R.drawable.selector_panel_list_top_000, 
			middleBackground = R.drawable.selector_panel_list_middle_000, bottomBackground = R.drawable.selector_panel_list_bottom_000;

	public BackgroundRowAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result = super.getView(position, convertView, parent);
		
		// The parent may return null; then no background is set and null is returned as is.
		if (result != null) {
			if (backgroundMode == 0 || cornerMode == 0) {
				result.setBackgroundResource(defaultBackground);
			} else {
				// The stretched set has no bottom or single piece, so row 0 gets the stretched top
				// and every later row the stretched middle.
				if (stretchedBackgrounds) {
					if (position == 0) {
						result.setBackgroundResource(firstStretchedBackground);
					} else {
						result.setBackgroundResource(middleStretchedBackground);
					}
				} else {
					// Example with 3 rows: position 0 gets top, 1 gets middle, 2 gets bottom; with
					// only 1 row, position 0 gets the single piece instead.
					if (position == 0) {
						if (super.getCount() == 1) {
							// Only one item
							result.setBackgroundResource(singleBackground);
						} else {
							result.setBackgroundResource(topBackground);
						}
					} else if (position == super.getCount() - 1) {
						result.setBackgroundResource(bottomBackground);
					} else {
						result.setBackgroundResource(middleBackground);
					}
				}
			}
        }
		return result;
	}
}
