/*
 * Binds MainActivity's five view fields by id. It also attaches MainCameraClickListener and
 * MainVideoClickListener to the camera and video layouts. unbind reverses this once: it clears the
 * activity reference first, nulls the fields and detaches both listeners. A second call throws.
 */
package com.fenrilor.vhs1984;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrilor.vhs1984.utils.CameraView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity activity;

    /**
     * Kept only so unbind can detach the listeners; these layouts have no field in the activity.
     */
    private View cameraLayoutView;
    private View videoLayoutView;

    public MainActivity_ViewBinding(final MainActivity activity, View view) {
        this.activity = activity;
        // Each lookup fails with the quoted description if the id is missing or the view has
        // another type.
        activity.mInputUrl = Utils.findRequiredViewAsType(view, R.id.input_url, "field 'mInputUrl'", EditText.class);
        activity.mPreviewPhotoImage = Utils.findRequiredViewAsType(view, R.id.image_preview_photo, "field 'mPreviewPhotoImage'", ImageView.class);
        activity.mCameraView = Utils.findRequiredViewAsType(view, R.id.camera_view, "field 'mCameraView'", CameraView.class);
        activity.mVideoView = Utils.findRequiredViewAsType(view, R.id.image_video_gif, "field 'mVideoView'", ImageView.class);
        activity.mProButton = Utils.findRequiredViewAsType(view, R.id.button_pro, "field 'mProButton'", Button.class);

        cameraLayoutView = Utils.findRequiredView(view, R.id.layout_camera, "method 'camera'");
        cameraLayoutView.setOnClickListener(new MainCameraClickListener(this, activity));

        videoLayoutView = Utils.findRequiredView(view, R.id.layout_video, "method 'video'");
        videoLayoutView.setOnClickListener(new MainVideoClickListener(this, activity));
    }

    @Override public void unbind() {
        MainActivity activity = this.activity;

        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so that a repeat call reaches the exception.
            this.activity = null;
            activity.mInputUrl = null;
            activity.mPreviewPhotoImage = null;
            activity.mCameraView = null;
            activity.mVideoView = null;
            activity.mProButton = null;

            cameraLayoutView.setOnClickListener(null);
            cameraLayoutView = null;

            videoLayoutView.setOnClickListener(null);
            videoLayoutView = null;
        }
    }
}
