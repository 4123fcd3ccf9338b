/*
 * Per-row cache of the title, subtitle and thumbnail views, kept in the row's tag so getView()
 * skips findViewById on reuse.
 */
package com.mivorio.dev50010.app386433;

import android.widget.ImageView;
import android.widget.TextView;

final class RowViewHolder
{
    TextView titleView = null;
    TextView subtitleView = null;
    ImageView thumbView = null;
    int position = 0;
}
