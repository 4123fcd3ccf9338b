/*
 * Section that never shows: every override returns null, false or 0 without touching its
 * arguments. show() therefore adds nothing, and BaseSection's animation path is never reached.
 */
package com.mivorio.dev50010.app386433;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class EmptySection extends BaseSection
{
    @Override
    protected final int getLayoutId()
    {
        return 0;
    }

    @Override
    protected final boolean shouldShow() {
        return false;
    }

    @Override
    protected final boolean bindView(View v) {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup viewToAddTo, LayoutMode layoutMode) {
        return false;
    }
}
