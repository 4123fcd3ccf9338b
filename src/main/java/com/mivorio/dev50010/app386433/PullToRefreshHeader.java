package com.mivorio.dev50010.app386433;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A view showing a pull down to refresh header which animates as the user pulls.
 *
 */
public final class PullToRefreshHeader extends FrameLayout {

	/**
	 * Duration in milliseconds of both arrow rotations.
	 */
	private static final int rot_anim_dur = 150;

    private final TextView labelText;
    
    private final ProgressBar progressBar;
    
    private final ImageView arrowImage;

    // Animation
    private final Animation releaseAnimation;
    
    private final Animation resetAnimation;

    private String releaseLabel, pullLabel, refreshingLabel;
     
    public PullToRefreshHeader(final Context context, final int mode, final String releaseLabel, final String pullLabel, final String refreshingLabel) {
        super(context);

        ViewGroup hv = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        this.labelText = (TextView) hv.findViewById(R.id.pull_to_refresh_text);
        this.arrowImage = (ImageView) hv.findViewById(R.id.pull_to_refresh_image);
        this.progressBar = (ProgressBar) hv.findViewById(R.id.pull_to_refresh_progress);

        final Interpolator interpolator = new LinearInterpolator();
        // Pivots of 0.5F relative to self turn the image about its centre. 0 to -180 is a half
        // turn counter-clockwise.
        this.releaseAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.releaseAnimation.setInterpolator(interpolator);
        this.releaseAnimation.setDuration(rot_anim_dur);
        // Fill-after keeps the arrow at its end angle; without it the arrow would snap back to 0
        // degrees when the animation ends.
        this.releaseAnimation.setFillAfter(true);

        // Starts at -180 so it continues from the angle that releaseAnimation leaves behind
        // through fill-after.
        this.resetAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.resetAnimation.setInterpolator(interpolator);
        this.resetAnimation.setDuration(rot_anim_dur);
        this.resetAnimation.setFillAfter(true);
        
        this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;
        
		// Mode 2 shows the up arrow; every other value, including unknown ones, shows the down
		// arrow.
		switch (mode) {
			case 2:
				this.arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
				break;
			default:
				this.arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
				break;
		}
    }
     
	/**
	 * Show the pull label with the arrow and hide the progress spinner.
	 */
    public void showPulling() {
        labelText.setText(pullLabel);
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }
     
	/**
	 * The user has pulled enough to refresh if they let go, so rotate the arrow.
	 */
    public void showReleasing() {
    	labelText.setText(releaseLabel);
    	// Clears any earlier rotation before starting the release turn.
    	arrowImage.clearAnimation();
    	arrowImage.startAnimation(releaseAnimation);
    }
     
	/**
	 * Show a spinner rather than the arrow for a 'refresh in progress'.
	 */
    public void showRefreshing() {
        labelText.setText(refreshingLabel);
        arrowImage.clearAnimation();
        // INVISIBLE keeps the arrow's layout space, unlike the GONE that showPulling uses for the
        // spinner.
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }
     
	/**
	 * Reset the arrow, which animates back to the downward facing arrow.
	 */
    public void showResetting() {
    	labelText.setText(pullLabel);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(resetAnimation);
    }

    /**
     * The label setters only store the text; it appears on the next show call, not at once.
     */
    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    public void setTextColor(final int color) {
        labelText.setTextColor(color);
    }
    
}
