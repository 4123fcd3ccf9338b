/*
 * Adapts Picasso's bitmap LruCache to the position-keyed DrawableCache: positions become string
 * keys, drawables are stored as bitmaps and turned back into BitmapDrawables on read. Reading
 * needs live Resources, so the Context is held weakly. Once that context is collected, every read
 * returns null even when a bitmap is cached.
 */
package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache
    implements DrawableCache
{
    private final LruCache cache;
    private WeakReference<Context> contextRef = null;

    public LruDrawableCache(Context context)
    {
        // The Context constructor lets Picasso choose the cache size.
        this.cache = new LruCache(context);
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    public final Drawable getDrawable(int position) {
        Bitmap bitmap = this.cache.get(Integer.toString(position));

        Resources resources = null;
        if (this.contextRef != null) {
            Context context = this.contextRef.get();
            if (context != null) {
                resources = context.getResources();
            }
        }
        // Each call wraps the shared bitmap in a new BitmapDrawable, so callers never share
        // drawable state such as bounds.
        return (bitmap == null) || (resources == null) ? null : new BitmapDrawable(resources, bitmap);
    }

    @Override
    public final void putDrawable(int position, Drawable drawable)
    {
        Bitmap bitmap = null;

        if ((drawable instanceof BitmapDrawable)) {
            bitmap = ((BitmapDrawable)drawable).getBitmap();
        }
        else {
            // Render any other drawable into a bitmap of at least 1x1
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Drawables without an intrinsic size report -1; a ColorDrawable, for example, becomes
            // a 1x1 bitmap.
            if (width <= 0) {
                width = 1;
            }
            if (height <= 0) {
                height = 1;
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        if (bitmap != null)
            this.cache.set(Integer.toString(position), bitmap);
    }

    @Override
    public final boolean contains(int position)
    {
        boolean contains = false;
        // Checks only that a bitmap is present. getDrawable() can still return null when the
        // context is gone, which is why callers check both.
        Bitmap bitmap = this.cache.get(Integer.toString(position));

        if (bitmap != null) {
            contains = true;
        }

        return contains;
    }
}
