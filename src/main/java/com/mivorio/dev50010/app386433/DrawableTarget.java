package com.mivorio.dev50010.app386433;

import android.graphics.drawable.Drawable;

/**
 * Callback for a loaded drawable; the loader posts it through its handler.
 */
public abstract interface DrawableTarget
{
    public abstract void onDrawableLoaded(Drawable drawable);
}
