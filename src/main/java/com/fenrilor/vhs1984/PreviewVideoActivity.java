/*
 * Video preview screen. onCreate reads the file path from the "video_path" extra, binds views and
 * loads the file into the player. Listeners start playback when the video is prepared, restart it
 * on completion, toggle play and pause on tap, and retry after errors. The buttons share, export
 * or rate, and back asks for confirmation while saved is false. Pausing the activity pauses
 * playback.
 */
package com.fenrilor.vhs1984;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.fenrilor.vhs1984.utils.AppUtils;
import com.fenrilor.vhs1984.utils.PreferenceStore;
import com.takwolf.android.aspectratio.AspectRatioLayout;

import java.io.File;

import ui.dialog.IconListDialog;

public class PreviewVideoActivity extends BaseActivity {

  VideoView mVideoView;
  AspectRatioLayout mCameraPreviewLayout;
  /**
   * Counts playback errors for PreviewVideoErrorListener, which recreates the activity at the
   * tenth error.
   */
  int errorCount;
  File videoFile;
  Handler handler = new Handler();
  boolean saved = false;
  File shareFile;

  final void loadVideo() {
    mVideoView.setVideoURI(Uri.fromFile(videoFile));

    mVideoView.setOnPreparedListener(new PreviewVideoPreparedListener(this));
  }

  void back() {
    onBackPressed();
  }

  void buttonShare() {
    // Shares shareFile when it is set, otherwise the original video, through the app's
    // FileProvider authority.
    Uri uri = FileProvider.getUriForFile(
            this, "com.fenrilor.vhs1984.provider",
            shareFile == null ? videoFile : shareFile);
    Intent share = new Intent(Intent.ACTION_SEND);
    share.setType("video/mp4");
    share.putExtra(Intent.EXTRA_STREAM, uri);
    startActivity(Intent.createChooser(share, getResources().getString(R.string.text_share)));
  }

  void rateApp() {
    AppUtils.rateApp(this);
  }

  void saveToGallery() {
    final String path = PreferenceStore.getSavePath(this);

    IconListDialog dialog = new IconListDialog(this);
    dialog.setTitle("Export video to " + path + "/");
    dialog.setCancelable(true);
    // The two items pair with their icons by index. SaveOptionListener receives the current path
    // so it can act on the choice.
    dialog.setItems(new String[]{ "Export", "Change default path & export ..." }, new int[]{
        R.drawable.ic_save_black, R.drawable.ic_more_black
    }, new SaveOptionListener(this, path));
    dialog.a(200);
    dialog.show();
  }

  @Override
  public void onBackPressed() {
    // While the video is unsaved, back opens a discard confirmation instead of leaving.
    if (!saved) {
      AppUtils.showConfirmDialog(this, getResources().getString(R.string.text_unsaved_video), getResources().getString(R.string.discard),
          getResources().getString(android.R.string.no), new PreviewFinishRunnable(this), new EmptyRunnable(this), true);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_preview_video);

    ButterKnife.bind(this);

    videoFile = new File(getIntent().getStringExtra("video_path"));
    if (videoFile.exists()) {
      loadVideo();
      mVideoView.setOnErrorListener(new PreviewVideoErrorListener(this));
    } else {
      // finish does not end onCreate, so the listeners below are still set on the bound view.
      AppUtils.showError(this);
      finish();
    }
    mVideoView.setOnCompletionListener(new PreviewVideoCompletionListener(this));
    mVideoView.setOnClickListener(new PreviewVideoPlayPauseListener(this));

    /**
     * center the camera preview layout when the screen width minus the margins
     * is small compared to the screen height
     */
    DisplayMetrics displaymetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    int screenWidth = displaymetrics.widthPixels;
    int screenHeight = displaymetrics.heightPixels;

    // 106 density-independent pixels on each side, converted to pixels.
    float margin = 106 * 2 * displaymetrics.density;

    int imageWidth = (int) (screenWidth - margin);

    // Example: width 1920, height 1080 and density 3 give a margin of 636 and an image width of
    // 1284. 1080 * 4 / 3 is 1440, so 1284 <= 1440 and the layout is centered. The multiplication
    // runs before the integer division.
    if (imageWidth <= screenHeight * 4 / 3) {
      RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT,
          RelativeLayout.LayoutParams.WRAP_CONTENT);
      imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      mCameraPreviewLayout.setLayoutParams(imageViewParams);
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    mVideoView.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
