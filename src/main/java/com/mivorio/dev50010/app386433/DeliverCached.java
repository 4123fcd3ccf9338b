/*
 * Callback posted by RequestProcessor for a position that is already cached. It re-reads the icon
 * from the loader's cache and hands it to the request's target. Nothing is delivered if the target
 * is null or the cache no longer yields a drawable.
 */
package com.mivorio.dev50010.app386433;

import android.graphics.drawable.Drawable;

final class DeliverCached
    implements Runnable
{
    final RequestProcessor processor;
    final LoadRequest request;

    DeliverCached(RequestProcessor processor, LoadRequest request)
    {
        this.processor = processor;
        this.request = request;
    }

    @Override
    public final void run() {
        if (this.request.target != null) {
            Drawable drawable = this.processor.loader.cache.getDrawable(this.request.position);

            if (drawable != null)
                this.request.target.onDrawableLoaded(drawable);
        }
    }
}
