/*
 * Callback posted by RequestProcessor once an icon has been read from resources and cached. It
 * passes that drawable straight to the request's target and does nothing when the target is null.
 */
package com.mivorio.dev50010.app386433;

import android.graphics.drawable.Drawable;

final class DeliverDrawable
    implements Runnable
{
    final RequestProcessor processor;
    final LoadRequest request;
    final Drawable drawable;

    DeliverDrawable(RequestProcessor processor, LoadRequest request, Drawable drawable)
    {
        this.processor = processor;
        this.request = request;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (this.request.target != null)
            this.request.target.onDrawableLoaded(this.drawable);
    }
}
