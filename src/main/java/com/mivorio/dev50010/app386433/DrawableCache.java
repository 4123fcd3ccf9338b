/*
 * Drawable store keyed by list position, read and filled by the icon loading path.
 */
package com.mivorio.dev50010.app386433;

import android.graphics.drawable.Drawable;

public interface DrawableCache
{
    public Drawable getDrawable(int position);

    public void putDrawable(int position, Drawable drawable);

    public boolean contains(int position);
}
