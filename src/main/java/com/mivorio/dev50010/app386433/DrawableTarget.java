/*
 * Callback that receives a drawable once a load finishes.
 */
package com.mivorio.dev50010.app386433;

import android.graphics.drawable.Drawable;

public interface DrawableTarget
{
    public void onDrawableLoaded(Drawable drawable);
}
