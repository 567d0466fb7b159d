/*
 * Ties the filter-name label's visibility to an animation: the label is shown when the animation
 * starts and removed from layout when it ends.
 */
package com.fenrilor.vhs1984;

import android.view.View;
import android.view.animation.Animation;

class FilterNameAnimationListener implements Animation.AnimationListener {
    final CameraFilterActivity activity;

    FilterNameAnimationListener(CameraFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.mFilterNameText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.mFilterNameText.setVisibility(View.GONE);
    }

    /**
     * Repeats need no change, because the label is already visible.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
