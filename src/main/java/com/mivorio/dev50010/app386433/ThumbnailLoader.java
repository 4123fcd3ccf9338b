/*
 * Shared state for background icon loading: the cache, the request queue, a Handler for posting
 * results, the worker and its thread. getView() adds requests and starts the thread, and
 * RequestProcessor drains the queue, reading icons from the TypedArray held here. The Context and
 * the array are held weakly, so the worker reloads the array through loadIcons() when it has been
 * collected.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ThumbnailLoader
{
    final DrawableCache cache;
    final ArrayList<LoadRequest> queue;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the loader must be built on
     * the main thread for deliveries to reach views.
     */
    final Handler mainHandler = new Handler();
    final RequestProcessor worker = new RequestProcessor(this);
    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> arrayRef = null;
    private int iconsResId = 0;
    Thread thread;

    ThumbnailLoader(DrawableCache drawableCache, Context context)
    {
        this.cache = drawableCache;
        this.queue = new ArrayList<LoadRequest>();
        // The thread is created here but not started; getView() starts it on the first cache miss.
        this.thread = new Thread(this.worker);

        this.iconsResId = R.array.activity_000_icons;
        this.contextRef = new WeakReference<Context>(context);

        Resources resources = context.getResources();
        if (resources != null)
            this.arrayRef = new WeakReference<TypedArray>(resources.obtainTypedArray(R.array.activity_000_icons));
    }

    public final void recycleIcons()
    {
        if (this.arrayRef != null) {
            TypedArray icons = this.arrayRef.get();
            if (icons != null)
                icons.recycle();
        }
    }

    public final void loadIcons(Resources res)
    {
        // The old array is recycled before a new one is obtained from res.
        recycleIcons();
        if (res != null)
            this.arrayRef = new WeakReference<TypedArray>(res.obtainTypedArray(this.iconsResId));
    }
}
