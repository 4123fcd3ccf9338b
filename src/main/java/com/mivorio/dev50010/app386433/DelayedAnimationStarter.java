/*
 * Runnable that starts an animation on a view later. It holds the view weakly, so a pending post
 * does not keep a discarded view alive.
 */
package com.mivorio.dev50010.app386433;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter
    implements Runnable
{
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public DelayedAnimationStarter(View target, Animation anim)
    {
        this.viewRef = new WeakReference<View>(target);
        this.animation = anim;
    }

    @Override
    public final void run()
    {
        View iv = this.viewRef.get();
        Animation anim = this.animation;

        // Skips the start when the view was collected or has been set GONE in the meantime.
        if ((iv == null) || (anim == null) || (iv.getVisibility() == View.GONE)) {
            return;
        }

        iv.startAnimation(anim);
    }
}
