/*
 * Turns a touch position on a view into filter translation. x runs 0 to 1 left to right and y runs
 * 0 to 1 bottom to top, and the y value is toasted as a strength percent. While guideShown is
 * false it also saves show_guide as true and hides the guide layout.
 */
package com.fenrilor.vhs1984;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

class StrengthTouchListener implements View.OnTouchListener {
    final boolean guideShown;
    final SharedPreferences preferences;
    final CameraFilterActivity activity;

    StrengthTouchListener(CameraFilterActivity cameraFilterActivity, boolean guideShown, SharedPreferences sharedPreferences) {
        activity = cameraFilterActivity;
        this.guideShown = guideShown;
        preferences = sharedPreferences;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        final float xPosition = x * 1f / view.getWidth();
        // y is inverted so the bottom edge gives 0 and the top gives 1. A touch 150 px down a 600
        // px view gives 0.75, shown as Strength 75. A drag outside the view gives values beyond
        // 0..1.
        final float yPosition = 1f - y * 1f / view.getHeight();

        // When mFilter is null, only the guide handling and toast run.
        if (activity.mFilter != null) {
            activity.mFilter.setTranslation(xPosition, yPosition);
        }

        // This runs on every touch while guideShown is false.
        if (!guideShown) {
            preferences.edit().putBoolean("show_guide", true).apply();
            activity.mGuideLayout.setVisibility(View.GONE);
        }
        activity.showToast("Strength " + (int) (yPosition * 100));

        // Returning true consumes the event, so the later move events of the gesture keep arriving
        // here.
        return true;
    }
}
