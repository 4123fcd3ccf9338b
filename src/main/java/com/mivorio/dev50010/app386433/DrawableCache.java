package com.mivorio.dev50010.app386433;

import android.graphics.drawable.Drawable;

/**
 * Cache of drawables keyed by list position.
 */
public abstract interface DrawableCache
{
    public abstract Drawable getDrawable(int position);

    public abstract void putDrawable(int position, Drawable drawable);

    public abstract boolean contains(int position);
}
