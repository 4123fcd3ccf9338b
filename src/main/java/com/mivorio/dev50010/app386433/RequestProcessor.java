/*
 * Worker Runnable for ThumbnailLoader: it takes requests from the front of the shared queue until
 * the queue is empty, then returns and ends the thread. A position that is already cached is
 * delivered through DeliverCached. Otherwise the icon is read by position from the loader's
 * TypedArray, stored in the cache and posted to the target with DeliverDrawable. All results go
 * through the loader's mainHandler, so targets run on the thread that built the loader.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class RequestProcessor
    implements Runnable
{
    final ThumbnailLoader loader;

    RequestProcessor(ThumbnailLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Makes runs take turns when a new Thread wraps this same worker before the previous run
        // has left run().
        synchronized (this) {
            // Drain the queue; the thread ends once it is empty
            while (this.loader.queue.size() > 0) {
                // Takes the oldest request first.
                LoadRequest request = this.loader.queue.remove(0);

                if (request != null) {
                    if ((this.loader.cache.contains(request.position)) && (this.loader
                        .cache.getDrawable(request.position) != null))
                        this.loader.mainHandler.post(new DeliverCached(this, request));
                    else {
                        Context context = null;

                        if (this.loader.contextRef != null) {
                            context = this.loader.contextRef.get();
                        }

                        TypedArray icons = null;

                        if (this.loader.arrayRef != null) {
                            icons = this.loader.arrayRef.get();
                        }

                        // If the weak array reference was cleared, the array is obtained again
                        // from the context's resources and re-read.
                        if ((icons == null) && (context != null)) {
                            this.loader.loadIcons(context.getResources());

                            if (this.loader.arrayRef != null) {
                                icons = this.loader.arrayRef.get();
                            }
                        }

                        // Without a context or icons the request is dropped with no callback, and
                        // the target keeps its blank image.
                        boolean available = (context != null) && (icons != null);

                        boolean valid = available;
                        valid = valid && (request != null);
                        // Positions must be at least 0, below 0xFFFFFF and inside the array;
                        // otherwise the request is dropped with no callback.
                        valid = valid && (request.position >= 0);
                        valid = valid && (request.position < 0xFFFFFF);
                        valid = valid && (request.position < icons.length());

                        if (available && valid)
                            try {
                                // A NotFoundException here is caught below and drops the request,
                                // as does a null drawable.
                                Drawable drawable = icons.getDrawable(request.position);

                                if (drawable != null)
                                {
                                    // The icon is cached before the post, so a later getView() for
                                    // the same position finds it through contains().
                                    this.loader.cache.putDrawable(request.position, drawable);

                                    this.loader.mainHandler.post(new DeliverDrawable(this, request, drawable));
                                }
                            }
                            catch (Resources.NotFoundException e)
                            {
                            }
                    }
                }
            }
        }
    }
}
