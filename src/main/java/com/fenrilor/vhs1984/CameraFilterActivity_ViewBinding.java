/*
 * Binds the camera filter screen's views to fields of a CameraFilterActivity and wires click
 * listeners, and unbind undoes both. The constructor looks up each view by id inside the source
 * view and assigns fourteen activity fields. It keeps the four clicked views in its own fields so
 * that unbind can detach their listeners later. unbind must come after construction and can run
 * only once, because it clears the activity reference first and a second call then throws.
 */
package com.fenrilor.vhs1984;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ezandroid.ezfilter.core.environment.TextureFitView;

import com.takwolf.android.aspectratio.AspectRatioLayout;

public class CameraFilterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the already-cleared
     * marker.
     */
    private CameraFilterActivity activity;

    /**
     * These four views are kept only so unbind can remove their listeners; the menu button has no
     * activity field at all.
     */
    private View micButtonView;
    private View pauseButtonView;
    private View titleButtonView;
    private View menuButtonView;

    public CameraFilterActivity_ViewBinding(final CameraFilterActivity activity, View source) {
        this.activity = activity;

        // Each required lookup fails with an exception carrying the quoted description if the id
        // is absent from source or the view has another type.
        activity.mFilterNameText = Utils.findRequiredViewAsType(source, R.id.text_filter_name, "field 'mFilterNameText'", TextView.class);
        activity.mRecordButton = Utils.findRequiredViewAsType(source, R.id.toggleRecording_button, "field 'mRecordButton'", Button.class);
        activity.mRotateCameraButton = Utils.findRequiredViewAsType(source, R.id.rotatecamera_button, "field 'mRotateCameraButton'", Button.class);
        activity.mDurationText = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'mDurationText'", TextView.class);
        activity.mFlashButton = Utils.findRequiredViewAsType(source, R.id.flash_button, "field 'mFlashButton'", Button.class);
        // The mic button is fetched as a plain View first so the same instance can be cast into
        // the activity field and also given a click listener.
        micButtonView = Utils.findRequiredView(source, R.id.button_mic, "field 'mMicButton' and method 'micOnOff'");
        activity.mMicButton = Utils.castView(micButtonView, R.id.button_mic, "field 'mMicButton'", Button.class);
        micButtonView.setOnClickListener(new MicClickListener(this, activity));
        activity.mRenderView = Utils.findRequiredViewAsType(source, R.id.render_view, "field 'mRenderView'", TextureFitView.class);
        activity.mZoomInButton = Utils.findRequiredViewAsType(source, R.id.button_zoom_in, "field 'mZoomInButton'", Button.class);
        activity.mZoomOutButton = Utils.findRequiredViewAsType(source, R.id.button_zoom_out, "field 'mZoomOutButton'", Button.class);
        pauseButtonView = Utils.findRequiredView(source, R.id.button_pause, "field 'mPauseButton' and method 'pauseRecording'");
        activity.mPauseButton = Utils.castView(pauseButtonView, R.id.button_pause, "field 'mPauseButton'", Button.class);
        pauseButtonView.setOnClickListener(new PauseClickListener(this, activity));
        activity.mCaptureButton = Utils.findRequiredViewAsType(source, R.id.button_capture, "field 'mCaptureButton'", Button.class);
        titleButtonView = Utils.findRequiredView(source, R.id.button_title, "field 'mTitleButton' and method 'showHideTitle'");
        activity.mTitleButton = Utils.castView(titleButtonView, R.id.button_title, "field 'mTitleButton'", Button.class);
        titleButtonView.setOnClickListener(new TitleClickListener(this, activity));
        activity.mCameraPreviewLayout = Utils.findRequiredViewAsType(source, R.id.cameraPreview_afl, "field 'mCameraPreviewLayout'", AspectRatioLayout.class);
        activity.mGuideLayout = Utils.findRequiredView(source, R.id.layout_guide, "field 'mGuideLayout'");

        // The menu button is bound only for its click, so no activity field is set.
        menuButtonView = Utils.findRequiredView(source, R.id.button_menu, "method 'showMenu'");
        menuButtonView.setOnClickListener(new CameraFilterMenuClickListener(this, activity));
    }

    @Override
    public void unbind() {
        CameraFilterActivity activity = this.activity;
        if (activity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            // Cleared before anything else so that a repeat call reaches the exception above.
            this.activity = null;

            // After this the activity's view fields are null, so activity code that runs after
            // unbind must not use them.
            activity.mFilterNameText = null;
            activity.mRecordButton = null;
            activity.mRotateCameraButton = null;
            activity.mDurationText = null;
            activity.mFlashButton = null;
            activity.mMicButton = null;
            activity.mRenderView = null;
            activity.mZoomInButton = null;
            activity.mZoomOutButton = null;
            activity.mPauseButton = null;
            activity.mCaptureButton = null;
            activity.mTitleButton = null;
            activity.mCameraPreviewLayout = null;
            activity.mGuideLayout = null;

            // Listeners are detached before the references are dropped, because each listener
            // holds this binding and the activity.
            micButtonView.setOnClickListener(null);
            micButtonView = null;

            pauseButtonView.setOnClickListener(null);
            pauseButtonView = null;

            titleButtonView.setOnClickListener(null);
            titleButtonView = null;

            menuButtonView.setOnClickListener(null);
            menuButtonView = null;
        }
    }
}
