/*
 * Builds optional UI sections: a subclass supplies a layout id, a decision to show, and a binding
 * step. show() inflates the section, appends it to a parent and, for UP or DOWN layout modes,
 * schedules a slide-out. createView() is the only caller of getLayoutId(), shouldShow() and
 * bindView(), in that order, so shouldShow() runs even when the inflater is null. The slide starts
 * 20 seconds after show() returns, through a Handler created on the calling thread, so show() must
 * run on a thread with a Looper.
 */
package com.mivorio.dev50010.app386433;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class BaseSection
{
    SectionHost host;
    boolean attached = false;

    protected abstract int getLayoutId();

    protected abstract boolean shouldShow();

    protected abstract boolean bindView(View paramView);

    protected void onAttach(Activity activity)
    {
    }

    /**
     * Returns null when shouldShow() is false or the inflater is null. The view is inflated with
     * no parent, so its root layout params are not applied, and the result of bindView() is
     * ignored.
     */
    public View createView(LayoutInflater inflater)
    {
        View view = null;

        int layoutId = getLayoutId();

        boolean shouldShowSection = shouldShow();

        if ((shouldShowSection) && (inflater != null)) {
            view = inflater.inflate(layoutId, null);

            if (view != null) {
                bindView(view);
            }
        }

        return view;
    }

    /**
     * Returns true only when a view was created and added. A null activity or parent returns false
     * without calling createView().
     */
    public boolean show(Activity activity, ViewGroup viewToAddTo, LayoutMode layoutMode) {
        boolean sectionShown = false;
        if ((activity != null) && (viewToAddTo != null)) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View sectionView = createView(inflater);
            if (sectionView != null) {
                viewToAddTo.addView(sectionView);
                sectionShown = true;

                // Slide the section out of view after a delay
                switch (layoutMode) {
                case UP:
                    // ActivityUtil.shouldAnimate decides whether a slide is scheduled at all; the
                    // section stays added either way.
                    if (ActivityUtil.shouldAnimate(activity)) {
                        // Relative to self, -1.0 moves the view up by its own height.
                        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F);

                        Handler slideHandler = new Handler();

                        anim.setDuration(500);
                        anim.setInterpolator(new AccelerateInterpolator(1.0F));

                        anim.setAnimationListener(new AnimationEndListener(sectionView));
                        // The starter holds the view weakly, so a view that was collected or set
                        // GONE within the 20000 ms delay is not animated.
                        slideHandler.postDelayed(new DelayedAnimationStarter(sectionView, anim), 20000L); }
                    break;
                case DOWN:
                    if (ActivityUtil.shouldAnimate(activity))
                    {
                        // Same as UP, but the view ends one own height lower, which slides it
                        // downward out of its slot.
                        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);

                        Handler slideHandler = new Handler();

                        anim.setDuration(500);
                        anim.setInterpolator(new AccelerateInterpolator(1.0F));

                        anim.setAnimationListener(new AnimationEndListener(sectionView));
                        slideHandler.postDelayed(new DelayedAnimationStarter(sectionView, anim), 20000L); }
                    break;
                case NONE:
                default:
                    break;
                }
            }
        }

        return sectionShown;
    }

    /**
     * The empty lifecycle hooks let subclasses override only the ones they need.
     */
    protected void onResume(Activity activity)
    {
    }

    protected void onPause(Activity activity)
    {
    }
}
