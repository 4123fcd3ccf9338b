/*
 * Delivers a loaded drawable to an ImageView only if the view still waits for the same list
 * position, judged by the Integer tag that getView() set. This keeps a recycled row from showing
 * another row's icon. The view is held by a SoftReference, so a collected view simply receives
 * nothing.
 */
package com.mivorio.dev50010.app386433;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget
    implements DrawableTarget
{
    private final SoftReference<ImageView> viewRef;
    private final int position;

    public ImageViewTarget(ImageView view, int position)
    {
        this.viewRef = new SoftReference<ImageView>(view);
        this.position = position;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        ImageView imageView = this.viewRef.get();

        if (imageView != null) {
            Object currentTag = imageView.getTag();

            if (currentTag != null)
            {
                // Only apply the drawable if the view still shows the same position
                boolean isStillWanted = currentTag instanceof Integer;
                isStillWanted = isStillWanted && ((Integer)currentTag).intValue() == this.position;

                if (isStillWanted) {
                    // Clearing the tag turns any later delivery for this view into a no-op until a
                    // new position is tagged.
                    imageView.setTag(null);
                    imageView.setImageDrawable(drawable);
                }
            }
        }
    }
}
