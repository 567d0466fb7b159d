/*
 * Base for filter renderers: it keeps an ordered list of shader effects and an optional overlay
 * output, and captureFrame draws a frame bitmap through FrameRenderer into that overlay.
 * Subclasses supply scale, translation, mode and zoom handling.
 */
package com.fenrilor.vhs1984;

import android.app.Activity;
import android.graphics.Bitmap;

import com.fenrilor.vhs1984.render.FrameRenderer;
import com.fenrilor.vhs1984.render.ShaderEffect;
import com.fenrilor.vhs1984.render.TextureOverlayEffect;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractFilterRenderer {

  protected final List<ShaderEffect> effects = new ArrayList<>();
  /**
   * Stays null until a subclass assigns it, and while it is null captureFrame does nothing.
   */
  protected TextureOverlayEffect output = null;

  public void captureFrame(final Activity activity, int width, int height, int sensorOrientation, boolean showLabel, boolean paused, boolean showTitle, boolean showTime, String date) {
    if (output == null) {
      return;
    }

    // swap width and height without a temporary variable
    if (sensorOrientation == 0 || sensorOrientation == 180) {
      // Example: width 1920 and height 1080 give width 3000, then height 1920, then width 1080. An
      // int overflow in the sum cancels out in the two subtractions.
      width = width + height;
      height = width - height;
      width = width - height;
    }

    final Bitmap bitmap = FrameRenderer.renderFrame(activity, width, height, showLabel, paused, showTitle, showTime, date);


    output.setBitmap(0, bitmap);
  }

  public abstract float getScale();

  public abstract void setScale(float scale);

  public abstract void setTranslation(float tx, float ty);

  public abstract void setMode(int mode);

  public void addEffect(ShaderEffect effect) {
    if (effect == null) {
      return;
    }

    effects.add(effect);
  }

  public abstract void setZoomingIn(boolean zoomingIn);

  public List<ShaderEffect> getEffects() {
    // Returns the live list itself, so changes made by callers reach this renderer.
    return effects;
  }

  public abstract void setZoomingOut(boolean zoomingOut);
}
