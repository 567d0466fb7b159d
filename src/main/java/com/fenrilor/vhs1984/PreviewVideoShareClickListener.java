/*
 * Turns a click on the video preview's share control into a call to
 * PreviewVideoActivity.buttonShare(), on the activity passed to the constructor.
 */
package com.fenrilor.vhs1984;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * DebouncingOnClickListener ignores rapid repeat clicks, so buttonShare() runs once per tap burst.
 */
class PreviewVideoShareClickListener extends DebouncingOnClickListener {
    final PreviewVideoActivity_ViewBinding binding;
    final PreviewVideoActivity activity;

    PreviewVideoShareClickListener(PreviewVideoActivity_ViewBinding previewVideoActivity_ViewBinding, PreviewVideoActivity previewVideoActivity) {
        binding = previewVideoActivity_ViewBinding;
        activity = previewVideoActivity;
    }

    @Override
    public void doClick(View view) {
        // The view argument is not read, and the stored activity does the sharing.
        activity.buttonShare();
    }
}
