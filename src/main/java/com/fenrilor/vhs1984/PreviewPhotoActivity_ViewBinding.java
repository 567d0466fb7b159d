/*
 * View binding for the photo preview screen. The constructor looks up the image view and preview
 * layout into the activity's fields and hooks the back, save, share and rate buttons to debounced
 * listeners that call the matching activity methods. unbind reverses this once: it clears the
 * fields, detaches the listeners and drops the button references.
 */
package com.fenrilor.vhs1984;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.takwolf.android.aspectratio.AspectRatioLayout;

public class PreviewPhotoActivity_ViewBinding implements Unbinder {
  private PreviewPhotoActivity target;

  private View backButton;

  private View saveButton;

  private View shareButton;

  private View rateButton;

  public PreviewPhotoActivity_ViewBinding(final PreviewPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the layout lacks the id, and the message names the field or
    // method it was meant for.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mCameraPreviewLayout = Utils.findRequiredViewAsType(source, R.id.cameraPreview_afl, "field 'mCameraPreviewLayout'", AspectRatioLayout.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'back'");
    this.backButton = view;
    view.setOnClickListener(new PreviewPhotoBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_save, "method 'saveToGallery'");
    this.saveButton = view;
    view.setOnClickListener(new PreviewPhotoSaveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_share, "method 'buttonShare'");
    this.shareButton = view;
    view.setOnClickListener(new PreviewPhotoShareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.button_rate, "method 'rateApp'");
    this.rateButton = view;
    view.setOnClickListener(new PreviewPhotoRateClickListener(this, target));
  }

  @Override
  public void unbind() {
    // A second call throws, because the first one clears target.
    PreviewPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mCameraPreviewLayout = null;

    // Removing the listeners stops the views from referring to the activity through them.
    backButton.setOnClickListener(null);
    backButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
    rateButton.setOnClickListener(null);
    rateButton = null;
  }
}
