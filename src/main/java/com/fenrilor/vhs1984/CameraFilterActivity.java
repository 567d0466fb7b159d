/*
 * Shows the camera preview through a chain of filter effects and records the filtered frames to a
 * temporary MP4 file. onCreate binds views, asks for storage permission and wires listeners.
 * onResume asks for camera and then audio permission, and calls openCamera once both are granted.
 * openCamera configures the camera, builds the filter group for the stored index, creates a
 * RecordPipeline that writes to a fixed temp file, adds the group's effects and finds the
 * pipeline's RecordingFilter output. Recording start, pause and stop switch button states and
 * timers and push the recording, paused and title flags into the filter group through
 * updateFilterState, while an orientation listener snaps the device rotation and stops following
 * it during recording.
 */
package com.fenrilor.vhs1984;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLException;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ezandroid.ezfilter.core.environment.FitViewHelper;
import cn.ezandroid.ezfilter.core.environment.TextureFitView;

import com.fenrilor.vhs1984.event.MessageEvent;
import com.fenrilor.vhs1984.filters.tape.TapeFilterGroup;
import com.fenrilor.vhs1984.render.VhsCompositeGroup;
import com.fenrilor.vhs1984.filters.warp.WarpFilterGroup;
import com.fenrilor.vhs1984.utils.AppUtils;
import com.fenrilor.vhs1984.utils.PreferenceStore;
import com.takwolf.android.aspectratio.AspectRatioLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import javax.microedition.khronos.opengles.GL10;

import lib.video.filter.RecordPipelineBuilder;
import lib.video.filter.pipeline.PipelineFilter;
import lib.video.filter.pipeline.PipelineOutput;
import lib.video.filter.pipeline.RecordPipeline;
import lib.video.filter.render.record.RecordingFilter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.toast.compat.safe.SafeToast;

/**
 * The camera, filter group, pipeline and UI flags are fields shared by every method, and many
 * members are package-private, which lets classes in the same package reach them, such as the
 * listeners and tasks constructed with this activity.
 */
public class CameraFilterActivity extends BaseActivity {
    @BindView(R.id.camera_renderer)
    TextureFitView mRenderView;
    @BindView(R.id.camera_layout)
    AspectRatioLayout mCameraPreviewLayout;
    @BindView(R.id.duration)
    TextView mDurationText;
    @BindView(R.id.mic_button)
    Button mMicButton;
    @BindView(R.id.snapshot_button)
    Button mCaptureButton;
    @BindView(R.id.pause_button)
    Button mPauseButton;
    @BindView(R.id.record_button)
    Button mRecordButton;
    @BindView(R.id.title_button)
    Button mTitleButton;
    @BindView(R.id.filter_name_text)
    TextView mFilterNameText;
    @BindView(R.id.zoom_in_button)
    Button mZoomInButton;
    @BindView(R.id.zoom_out_button)
    Button mZoomOutButton;
    @BindView(R.id.rotatecamera_button)
    Button mRotateCameraButton;
    @BindView(R.id.flash_button)
    Button mFlashButton;

    @BindView(R.id.guide_layout)
    View mGuideLayout;

    /**
     * Used directly as the camera id for Camera.open and Camera.getCameraInfo, and switchCamera
     * advances it modulo the number of cameras, so it is an index rather than only a facing
     * constant.
     */
    private int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    Camera mCamera;
    /**
     * The active filter group, whose effects are the ones registered in mRecordPipeline;
     * setFilterType may replace it with a different group class.
     */
    AbstractFilterRenderer mFilter;
    RecordPipeline mRecordPipeline;
    /**
     * Null until openCamera or startRecording finds a RecordingFilter among the pipeline outputs.
     */
    RecordingFilter mRecordingFilter;

    private Handler mHandler = new Handler();
    boolean mFlashOn = false;
    boolean mSnapshotPending = false;
    boolean mCameraSwitching = false;
    private boolean mMicEnabled = true;
    /**
     * Carries the zoom across camera reopens: onPause copies the filter scale here, and openCamera
     * and setFilterType apply it to each new group; switchCamera resets it to 1.
     */
    private float mZoomLevel = 1.0F;
    boolean mTitleVisible = false;
    boolean mIsPaused;
    boolean mStopRequested = false;
    boolean mZoomInPressed = false;
    boolean mZoomOutPressed = false;
    boolean mShowPlay;
    boolean mShowTitle;
    /**
     * Last 90-degree bucket of the raw sensor reading; starts at 0 as a field default.
     */
    private int mDeviceOrientation;
    /**
     * Snapped UI rotation, one of 0, 90, 180 or 270, which drives the filter mode, the recording
     * rotation and where the duration label sits. It starts at 0, so the first change needs a turn
     * of at least 50 degrees.
     */
    private int mOrientation;
    File mTmpVideoFile;
    Uri videoUri;
    /**
     * A cancelled java.util.Timer cannot schedule again, which is why onResume creates a fresh
     * Timer each time rather than reusing this one.
     */
    private Timer mResumeTimer = new Timer();
    private boolean mIsRecordingActive = false;
    /**
     * Replaced with a new Timer in each successful startRecording, for the same reason as
     * mResumeTimer.
     */
    private Timer mRecordTimer = new Timer();
    /**
     * Reset to 0 on resume, on recording start and on camera switch; read by updateDurationText
     * and by the three-second check in updateFilterState.
     */
    int mRecordSeconds;
    private CameraOrientationListener mOrientationListener;
    private Date mCurrentDate = new Date();
    private Toast mToast;

    float mLastFrameTime = 0;

    /**
     * Indexed by filter type, so valid types run from 0 to 7; types 6 and 7 get their own filter
     * groups in openCamera and setFilterType.
     */
    CharSequence[] mFilterNames = new CharSequence[]{"NORMAL", "BLEACH",
            "B & W", "RED ONLY", "GREEN ONLY", "BLUE ONLY", "BAD TV",
            "NIGHT VISION"};

    /**
     * Handles the result of pickVideo, which uses request code 1984. It keeps the picked URI and
     * asks which date to stamp on the import. The chosen option goes to DateChoiceListener
     * together with the date format and the temp output file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks, other request codes and a missing result intent are ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 1984 || intent == null)
            return;

        Uri videoUri = intent.getData();
        this.videoUri = videoUri;

        if (videoUri == null) {
            AppUtils.showInvalidVideo(this);
        } else {
            SimpleDateFormat displayFormat = new SimpleDateFormat("MMM. dd yyyy");

            // The millisecond timestamp gives each import its own temp file name.
            final File tmpFile = new File(StorageHelper.getTempDirectory(), "tmpVideo" + System.currentTimeMillis() + ".mp4");

            String currentDate = PreferenceStore.getDate(this);
            String[] selectDate = new String[]{"CURRENT: " + currentDate, "CUSTOM: ..."};

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Option 0, the stored current date, is preselected.
            builder.setSingleChoiceItems(selectDate, 0, new DateChoiceListener(this, currentDate, displayFormat, tmpFile));

            builder.setNegativeButton("Cancel", null);
            builder.setTitle("IMPORT DATE?");
            builder.show();
        }
    }

    /**
     * Only storage permission is checked here, but camera permission is requested alongside it
     * under code 9999. When storage is already granted, storage is initialised right away;
     * otherwise that waits for onRequestPermissionsResult.
     */
    private void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    9999);
        } else {
            StorageHelper.initStorage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camera_filter);

        // Must run before any bound view is touched below, because the @BindView fields stay null
        // until it runs.
        ButterKnife.bind(this);

        SharedPreferences prefs = getSharedPreferences(
                getPackageName(), Context.MODE_PRIVATE);
        // The guide layout shows while the "show_guide" flag is false, which is its default, and
        // the same flag and preferences are passed to the touch listener on the render view.
        final boolean show_gesture = prefs.getBoolean("show_guide", false);
        if (!show_gesture) {
            mGuideLayout.setVisibility(View.VISIBLE);
        } else {
            mGuideLayout.setVisibility(View.GONE);
        }
        mRenderView.setScaleType(FitViewHelper.ScaleType.CENTER_CROP);
        mRenderView.setOnTouchListener(new StrengthTouchListener(this, show_gesture, prefs));

        requestPermissions();
        StorageHelper.cleanTempFiles();

        mOrientationListener = new CameraOrientationListener(this);

        // Fixed name: openCamera hands this path to the pipeline, and finishRecording rebuilds the
        // same path for the preview screen.
        mTmpVideoFile = new File(StorageHelper.getTempDirectory(), "VHS1984_TMP_VIDEO.mp4");

        // The pause button stays disabled until a recording starts, and the title button is
        // enabled only when a non-empty title is stored.
        disableAltButton(mPauseButton);

        if (TextUtils.isEmpty(PreferenceStore.getTitle(this))) {
            disableButton(mTitleButton);
        } else {
            enableLeftButton(mTitleButton);
        }

        findViewById(R.id.rotatecamera_button).setOnClickListener(new ControlClickListener(this));

        findViewById(R.id.flash_button).setOnClickListener(new FlashToggleClickListener(this));

        mCaptureButton.setOnClickListener(new SnapshotClickListener(this));

        mRecordButton.setOnClickListener(new FilterSwitchClickListener(this));

        setZoomListeners();

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int largerSide = metrics.heightPixels;
        int smallerSide = metrics.widthPixels;
        float density = metrics.density;
        // Center the preview when the space left beside the controls is not wider than 4:3
        int availableWidth = (int) (smallerSide - density * 212.0F);
        // Integer arithmetic. For example, a 1080 by 1920 display at density 3 leaves 1080 - 636 =
        // 444 pixels, which is at most 1920 * 4 / 3 = 2560, so the preview layout is centered.
        if (availableWidth <= largerSide * 4 / 3) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mCameraPreviewLayout.setLayoutParams(params);
        }
    }

    private void setZoomListeners() {
        mZoomInButton.setOnTouchListener(new ZoomInTouchListener(this));
        mZoomOutButton.setOnTouchListener(new ZoomOutTouchListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Releases the camera and stops the timers and any recording while the activity is in the
     * background. onResume reopens the camera because releaseCamera leaves mCamera null.
     */
    @Override
    public void onPause() {
        super.onPause();

        mOrientationListener.disable();
        releaseCamera();

        if (mRecordTimer != null)
            mRecordTimer.cancel();

        // The scale is saved before the camera is released, so the group that openCamera creates
        // later can start from the same zoom.
        if (mFilter != null) mZoomLevel = mFilter.getScale();

        if (mResumeTimer != null)
            mResumeTimer.cancel();

        if (mRecordingFilter != null) {
            mRecordingFilter.stop();
        }
    }

    /**
     * Setting mCamera to null is what lets onResume see that the camera must be opened again.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Code 9999 is the combined storage and camera request from requestPermissions; every other
     * code goes to the default branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Any other request code is treated as a camera or audio permission result. The
            // activity recreates itself once both permissions are granted.
            default:
                // The activity recreates itself only when camera and audio are both granted. With
                // camera granted but audio still missing, nothing happens here.
                if (!Permissions.hasCameraPermission(this)) {
                    Toast.makeText(this, "Camera permission is needed to run this application".toUpperCase(), Toast.LENGTH_LONG).show();
                } else if (Permissions.hasAudioPermission(this)) {
                    recreate();
                }
                break;
            case 9999:
                // Only the first result, storage, is checked. When it is denied, the activity
                // shows a toast and finishes.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    StorageHelper.initStorage();
                } else {
                    SafeToast.makeText(this, "Storage permission is needed to run this application!".toUpperCase(), Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    /**
     * Requests permissions one at a time, camera first and then audio, and opens the camera only
     * when both are granted and none is open. It then resets every recording control to its idle
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();

        mOrientationListener.enable();

        if (!Permissions.hasCameraPermission(this)) {
            Permissions.requestCameraPermission(this);
        } else if (!Permissions.hasAudioPermission(this)) {
            Permissions.requestAudioPermission(this);
        } else if (mCamera == null) {
            openCamera(mCameraFacing);
        }

        mDurationText.setText("00:00");

        mRecordButton.setText("REC");
        mRecordButton
                .setBackgroundResource(R.drawable.selector_button_rec);
        mRecordSeconds = 0;

        disableAltButton(mPauseButton);

        enableRightButton(mCaptureButton);
        mPauseButton.setText("PAUSE");

        enableLeftButton(mRotateCameraButton);
        // The record button is re-enabled here after stopRecording or finishRecording disabled it.
        mRecordButton.setEnabled(true);

        enableLeftButton(mMicButton);
        setButtonSelected(mMicButton, mMicEnabled);

        mDurationText.setVisibility(View.GONE);

        mIsRecordingActive = false;

        mStopRequested = false;

        mIsPaused = false;

        mResumeTimer = new Timer();
        // CameraFilterTimerTask runs after a 1000 ms delay and then every 1000 ms until onPause
        // cancels the timer.
        mResumeTimer.scheduleAtFixedRate(new CameraFilterTimerTask(this), 1000, 1000);
    }

    /**
     * If the camera cannot be opened, a toast is shown, the activity finishes and no pipeline is
     * built. Otherwise the parameters are applied first, so that the preview size read for the
     * pipeline is the one the camera accepted.
     */
    private void openCamera(int facing) {
        Log.e("CamFilter", "openCamera " + facing);
        try {
            mCamera = Camera.open(facing);
        } catch (Exception ignore) {
            mCamera = null;
        }

        if (mCamera == null) {
            SafeToast.makeText(this, "Failed to connect to camera service", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        configureCameraParameters();

        Log.d("TestMe", "Create filtergroup");

        int filterType = PreferenceStore.getFilterIndex(this);
        // Same index-to-group mapping as setFilterType; the two must stay in step.
        if (filterType == 6) {
            mFilter = new TapeFilterGroup(this);
        } else if (filterType == 7) {
            mFilter = new WarpFilterGroup(this);
        } else {
            mFilter = new VhsCompositeGroup(this);
            ((VhsCompositeGroup) mFilter).setFilter(this, filterType);
        }

        // Scale and mode are set before the effects are added to the pipeline.
        mFilter.setScale(mZoomLevel);
        mFilter.setMode(mOrientation);

        // The second argument to setOutputPath is passed as true, and the mic flag decides whether
        // sound is included when the pipeline is built; micOnOff updates it later.
        mRecordPipeline = RecordPipelineBuilder.create(mCamera, mCamera.getParameters().getPreviewSize())
                .setOutputPath(mTmpVideoFile.getAbsolutePath(),
                        true, mMicEnabled)
                .setRenderView(mRenderView);

        for (PipelineFilter filter : mFilter.getEffects()) {
            mRecordPipeline.addFilter(filter);
        }

        for (PipelineOutput output : mRecordPipeline.getOutputs()) {
            if (output instanceof RecordingFilter) {
                mRecordingFilter = (RecordingFilter) output;
                // The recording size is fixed at 720 by 960, whatever the preview size is.
                mRecordingFilter.setSize(720, 960);
            }
        }
    }

    // Snaps to a multiple of 90 degrees only once the device has turned at least 50 degrees away
    private int snapRotation(int rotation, int lastSnapRotation) {
        boolean flagStable;
        if (lastSnapRotation == OrientationEventListener.ORIENTATION_UNKNOWN)
            flagStable = true;
        else {
            // The shortest angular distance is used, so the turn counts across the 0/360 seam.
            // With rotation 350 and last 0, the difference is 350 and min(350, 10) = 10, which is
            // below 50, so 0 is kept.
            int difference = Math.abs(rotation - lastSnapRotation);
            if (Math.min(difference, 360 - difference) >= 50)
                flagStable = true;
            else
                flagStable = false;
        }
        // Rounds to the nearest quarter turn. For example, rotation 100 from last 0 moves 100
        // degrees, and (145 / 90) * 90 = 90. Rotation 330 from last 90 moves 120 degrees, and 375
        // / 90 = 4, 4 * 90 = 360, which % 360 gives 0.
        if (flagStable)
            return (((rotation + 45) / 90) * 90) % 360;
        else
            return lastSnapRotation;
    }

    /**
     * Starts the recorder at the current snapped rotation. The buttons, timer and duration label
     * change only if start succeeds.
     */
    void startRecording() {
        if (isFinishing()) {
            return;
        }

        // Falls back to looking the recorder up again when openCamera did not find it.
        if (mRecordingFilter == null) {
            for (PipelineOutput filter : mRecordPipeline.getOutputs()) {
                if (filter instanceof RecordingFilter) {
                    mRecordingFilter = (RecordingFilter) filter;
                }
            }
        }

        if (mRecordingFilter != null) {
            // Quarter turns from 0 to 3; for example, mOrientation 270 gives 3.
            int rotation = mOrientation / 90;
            Log.d("TestMe", "recording rotation = " + rotation);

            // updateFilterState below recomputes mIsRecordingActive from mRecordSeconds and the
            // recorder's active state, so the true set next is replaced.
            if (mRecordingFilter.start(rotation)) {
                mIsRecordingActive = true;

                updateFilterState();

                mRecordButton
                        .setBackgroundResource(R.drawable.bg_button_rec_selected);

                disableButton(mMicButton);
                disableButton(mRotateCameraButton);

                enableRightButton(mPauseButton);
                disableAltButton(mCaptureButton);

                mDurationText.setVisibility(View.VISIBLE);

                mRecordTimer = new Timer();
                mRecordSeconds = 0;
                mRecordTimer.scheduleAtFixedRate(new RecordingTimerTask(this), 1000L, 1000L);
            }
        } else {
            // Something failed
            mStopRequested = false;
            // Reached only when the pipeline has no RecordingFilter output.
            mIsRecordingActive = false;
        }
    }

    /**
     * Works out the flag sent to the filter group and renders through captureFrame at 640 by 480
     * with the current orientation, paused and title flags. It returns early until openCamera has
     * built the pipeline.
     */
    void updateFilterState() {
        if (mRecordPipeline == null) {
            return;
        }

        // True only during the first three counted seconds of an active recording: 2 seconds gives
        // true, and 3 gives false.
        if (mRecordSeconds < 3
                && mRecordingFilter != null
                && mRecordingFilter.isActive()) {
            mIsRecordingActive = true;
        } else {
            mIsRecordingActive = false;
        }

        // A paused recording forces the flag to true, whatever the count is.
        if (mIsPaused) {
            mIsRecordingActive = true;
        }

        if (mFilter != null)
            mFilter.captureFrame(this, 640, 480, mOrientation, mIsRecordingActive, mIsPaused,
                    mTitleVisible, true, null);
    }

    /**
     * Turns raw sensor degrees into a quarter-turn bucket and a snapped UI rotation. It updates
     * the filter mode and moves and rotates the duration label when the snapped value changes and
     * no recording is active.
     */
    private class CameraOrientationListener extends
            OrientationEventListener {

        CameraOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int orientationCompensation;
            // An unknown reading keeps the previous bucket, and the method then returns before the
            // snapped rotation is touched.
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                if (mDeviceOrientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    orientationCompensation = 0;
                } else {
                    orientationCompensation = mDeviceOrientation;
                }
            } else if (orientation >= 315 || orientation < 45) {
                orientationCompensation = 0;
            } else if (orientation >= 45 && orientation < 135) {
                orientationCompensation = 90;
            } else if (orientation >= 135 && orientation < 225) {
                orientationCompensation = 180;
            } else if (orientation >= 225 && orientation < 315) {
                orientationCompensation = 270;
            } else {
                orientationCompensation = 0;
            }
            if (orientationCompensation != mDeviceOrientation) {
                mDeviceOrientation = orientationCompensation;
            }
            if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                return;
            }
            int newOrientation = snapRotation(orientation,
                    mOrientation);
            // The orientation is locked while a recording is running
            if (newOrientation != mOrientation
                    && (mRecordingFilter == null || !mRecordingFilter
                    .isActive())) {
                mOrientation = newOrientation;

                if (mFilter != null) {
                    mFilter.setMode(mOrientation);
                }
                updateFilterState();
                Log.d("TestMe", "mOrientation = " + mOrientation);
                // Rotates the label against the device: 0 gives 270, 90 gives 180, 180 gives 90
                // and 270 gives 0.
                mDurationText.setRotation(270 - mOrientation);
                final int margin = (int) getResources()
                        .getDimension(R.dimen.margin_duration);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, margin, margin);
                // Moves the label to the corner that matches the rotation: 0 is top right, 90 is
                // top left, 180 is bottom left, and 270 or any other value is bottom right.
                params.gravity = (mOrientation == 0 ? Gravity.TOP
                        | Gravity.RIGHT : mOrientation == 90 ? Gravity.TOP
                        | Gravity.LEFT : mOrientation == 180 ? Gravity.BOTTOM
                        | Gravity.LEFT : Gravity.BOTTOM | Gravity.RIGHT);
                mDurationText.setLayoutParams(params);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. "Yes" runs FinishActivityRunnable2, and "no" runs
        // NoOpRunnable.
        AppUtils.showConfirmDialog(this, "Are you sure?",
                getResources().getString(android.R.string.yes),
                getResources().getString(android.R.string.no),
                new FinishActivityRunnable2(this),
                new NoOpRunnable(this), true);
    }

    /**
     * Cancels any fade still running, so a new name restarts a full one-second fade from opaque to
     * invisible. FilterNameAnimationListener receives the animation events.
     */
    private void showFilterName(String name) {
        if (mFilterNameText.getAnimation() != null) {
            mFilterNameText.getAnimation().cancel();
        }
        mFilterNameText.setText(name);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1000);
        fadeOut.setAnimationListener(new FilterNameAnimationListener(this));
        mFilterNameText.startAnimation(fadeOut);
    }

    void showToast(String text) {
        // One toast at a time, so a drag shows the latest strength instead of queueing toasts.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = SafeToast.makeText(this, text, Toast.LENGTH_SHORT);
        mToast.show();
    }

    void onControlClick() {
        switchCamera();
    }

    /**
     * filterType must be 0 to 7: setFilterType applies it before it indexes the eight-entry name
     * array.
     */
    void updateFilter(int filterType) {
        setFilterType(filterType);
        showFilterName(mFilterNames[filterType].toString());
    }

    void whenPickAnotherDate(File tmpFile, String selectedStartDate) {
        processVideo(tmpFile, selectedStartDate);
    }

    void updateDurationText() {
        mDurationText.setText(AppUtils.formatDuration(mRecordSeconds));
    }

    /**
     * Hands work to CameraFilterUpdateRunnable on a new thread and returns the controls to the
     * idle state at once. Nothing in this method re-enables the record button; onResume does.
     */
    void stopRecording() {
        mRecordButton.setEnabled(false);

        new Thread(new CameraFilterUpdateRunnable(this)).start();

        mIsPaused = false;

        mStopRequested = false;

        mIsRecordingActive = false;

        disableAltButton(mPauseButton);

        enableRightButton(mCaptureButton);

        mDurationText.setVisibility(View.GONE);

        mRecordButton
                .setBackgroundResource(R.drawable.selector_button_rec);
        mRecordButton.setText("REC");

        if (mRecordTimer != null)
            mRecordTimer.cancel();
    }

    /**
     * Stops the recorder and opens PreviewVideoActivity with the temp video path. A paused
     * recording is resumed first, so stop is reached only from a running state.
     */
    void finishRecording() {
        mRecordButton.setEnabled(false);

        if (mIsPaused) {
            if (mRecordingFilter != null) {
                mRecordingFilter.resume();
            }
        }
        mIsPaused = false;

        disableAltButton(mPauseButton);

        enableRightButton(mCaptureButton);

        mDurationText.setVisibility(View.GONE);

        mRecordButton
                .setBackgroundResource(R.drawable.selector_button_rec);
        mRecordButton.setText("REC");

        if (mRecordingFilter != null) {
            mRecordingFilter.stop();
        }

        // Same path that openCamera gave to the pipeline as its output file.
        File videoFile = new File(StorageHelper.getTempDirectory(), "VHS1984_TMP_VIDEO.mp4");
        Intent intent = new Intent(this, PreviewVideoActivity.class);
        intent.putExtra("video_path", videoFile.getAbsolutePath());
        startActivity(intent);
    }

    /**
     * Without a pipeline, only the flag changes; openCamera passes it on when it builds the next
     * pipeline.
     */
    void micOnOff() {
        mMicEnabled = !mMicEnabled;
        if (mRecordPipeline != null) {
            mRecordPipeline.setMicEnabled(mMicEnabled);
        }
        setButtonSelected(mMicButton, mMicEnabled);
    }

    /**
     * The new visibility reaches the filter group through updateFilterState.
     */
    void showHideTitle() {
        mTitleVisible = !mTitleVisible;
        setButtonSelected(mTitleButton, mTitleVisible);
        updateFilterState();
    }

    /**
     * Tries the market: scheme first. If no activity can handle it, it falls back to the web store
     * page with the same referrer parameters.
     */
    void openMarketPage() {
        final String appPackageName = "com.example.cameraapp";
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName + "&referrer=utm_source%3Dvhs1984%26utm_term%3Dpushinstall%26utm_content%3Dpushinstall%26utm_campaign%3Dpushinstall")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName + "&referrer=utm_source%3Dvhs1984%26utm_term%3Dpushinstall%26utm_content%3Dpushinstall%26utm_campaign%3Dpushinstall")));
        }
    }

    /**
     * Does nothing without a recorder. Otherwise it toggles the pause, and updateFilterState runs
     * before the recorder call so the filter group gets the new paused flag. The button label then
     * switches between PAUSE and RESUME.
     */
    void pauseRecording() {
        if (mRecordingFilter != null) {
            mIsPaused = !mIsPaused;
            updateFilterState();
            if (mIsPaused) {
                mRecordingFilter.pause();
            } else {
                mRecordingFilter.resume();
            }

            if (mIsPaused) {
                mPauseButton
                        .setBackgroundResource(R.drawable.bg_button_2_selected);
                mPauseButton.setTextColor(ContextCompat.getColor(this, R.color.text_selected));
                mPauseButton.setText("RESUME");
            } else {
                mPauseButton
                        .setBackgroundResource(R.drawable.selector_button_right);
                mPauseButton.setTextColor(ContextCompat.getColor(this, R.color.white_transparent));
                mPauseButton.setText("PAUSE");
            }
        }
    }

    /**
     * Reads a w by h block from the current GL framebuffer and returns it as an ARGB_8888 bitmap,
     * or null if the read throws GLException. It needs a current GL context, because it calls
     * glReadPixels on gl.
     */
    final Bitmap createBitmapFromGl(int x, int y, int w, int h, GL10 gl) {
        int intArray[] = new int[w * h];
        int intArray1[] = new int[w * h];
        IntBuffer intBuffer = IntBuffer.wrap(intArray);
        intBuffer.position(0);
        try {
            gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
            // Flip the rows vertically and swap the red and blue channels
            for (int row = 0; row < h; row++) {
                // GL rows start at the bottom, so source row r is written to row h - 1 - r. With h
                // = 3, row 0 lands in row 2.
                for (int col = 0; col < w; col++) {
                    int pixel = intArray[row * w + col];
                    // Keeps alpha and green and exchanges the low and third bytes. For example,
                    // 0xFF0000FF becomes 0xFF000000 | 0xFF0000 | 0x00, which is 0xFFFF0000.
                    intArray1[(-row + (h - 1)) * w + col] = pixel & 0xff00ff00 | (pixel << 16 & 0xff0000) | (pixel >> 16 & 0xff);
                }

            }

        } catch (GLException ex) {
            Log.e("CamFilter", "createBitmapFromGLSurface: " + ex.getMessage(), ex);
            return null;
        }
        return Bitmap.createBitmap(intArray1, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Overwrites a single fixed temp JPEG at quality 95. If writing fails, the stack trace is
     * printed and no preview opens.
     */
    void saveTempImage(Bitmap bitmap) {
        File tmpFile = new File(StorageHelper.getTempDirectory(), "VHS1984_TMP_IMG.jpg");

        if (tmpFile.exists()) {
            tmpFile.delete();
        }

        try {
            tmpFile.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(tmpFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            // The preview opens only if the output file could be created and closed.
            Intent intent = new Intent(this, PreviewPhotoActivity.class);
            startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disabled look with background style 1; disableAltButton does the same with style 2. The
     * enable helpers restore the left or right selector.
     */
    void disableButton(Button button) {
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.bg_button_1_disabled);
        button.setTextColor(Color.GRAY);
    }

    /**
     * Builds the settings dialog from the stored preferences and gives each row its own listener.
     * The dialog is shown only while the activity is not finishing.
     */
    void showMenu() {
        Dialog dialog = new Dialog(this);
        AppUtils.setupDialog(dialog, R.layout.dialog_setting, true);

        boolean isShowDate = PreferenceStore.isShowDate(this);
        CheckBox showDateCheckbox = (CheckBox) dialog
                .findViewById(R.id.checkbox_show_date);
        showDateCheckbox.setChecked(isShowDate);
        showDateCheckbox
                .setOnCheckedChangeListener(new CameraFilterCheckedListener(this));

        TextView text1998 = (TextView) dialog.findViewById(R.id.text_1998cam);
        text1998.setSelected(true);
        text1998.setOnClickListener(new CameraFilterClickListener(this));

        TextView dateText = (TextView) dialog.findViewById(R.id.text_date);
        String currentDate = PreferenceStore.getDate(this);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM. dd yyyy");
        dateText.setText(currentDate);

        dialog.findViewById(R.id.layout_spoof_date).setOnClickListener(
                new DatePickerClickListener(this, simpleDateFormat, dateText));

        TextView titleText = (TextView) dialog.findViewById(R.id.text_title);
        titleText.setText(PreferenceStore.getTitle(this));
        dialog.findViewById(R.id.layout_title).setOnClickListener(
                new TitleEditClickListener(this, titleText));

        final TextView filterText = (TextView) dialog
                .findViewById(R.id.text_filter);
        int filterIndex = PreferenceStore.getFilterIndex(this);
        // Reads mFilterNames with the stored index, so that index must also be 0 to 7.
        filterText.setText(mFilterNames[filterIndex]);
        dialog.findViewById(R.id.layout_filter).setOnClickListener(
                new FilterDialogClickListener(this, filterText));

        dialog.findViewById(R.id.button_import).setOnClickListener(new ResetDialogListener(this, dialog));

        dialog.findViewById(R.id.button_close).setOnClickListener(new DismissDialogListener(this, dialog));

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The progress dialog cannot be cancelled by back or outside touches. VideoProcessTask
     * receives it together with the file and date and runs on its own thread.
     */
    private void processVideo(File tmpFile, String selectedStartDate) {
        // Show processing dialog
        ProgressDialog progress = new ProgressDialog(this,
                R.style.MyProgressDialogTheme);
        progress.setMessage(getResources().getString(R.string.text_processing).toUpperCase());
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        // Showing a dialog on a finishing activity is skipped; the task is started either way.
        if (!isFinishing()) {
            progress.show();
        }

        new Thread(new VideoProcessTask(this, tmpFile, selectedStartDate, progress)).start();
    }

    private void disableAltButton(Button button) {
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.bg_button_2_disabled);
        button.setTextColor(Color.GRAY);
    }

    void enableLeftButton(Button button) {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.selector_button_left);
        button.setTextColor(ContextCompat.getColor(this, R.color.white_transparent));
    }

    /**
     * Only changes the look; the enabled state is left as it is.
     */
    void setButtonSelected(Button button,
                                   boolean selected) {
        button.setBackgroundResource(selected ? R.drawable.bg_button_1_selected : R.drawable.selector_button_left);
        button.setTextColor(ContextCompat.getColor(this, selected ? R.color.text_selected : R.color.white_transparent));
    }

    void switchCamera() {
        // Reset ui elements
        mRecordSeconds = 0;

        // The next camera opens unzoomed, because openCamera applies mZoomLevel to the new filter
        // group.
        mZoomLevel = 1;

        // Release current camera and open another one
        mCameraFacing = (mCameraFacing + 1) % Camera.getNumberOfCameras();

        // Camera ids cycle: with two cameras, 0 becomes 1 and then 0 again; with one camera, (0 +
        // 1) % 1 = 0 reopens the same one. The old camera is released before the next one is
        // opened.
        releaseCamera();

        openCamera(mCameraFacing);
    }

    /**
     * Sets orientation, focus, preview size and the recording hint on one Parameters object and
     * applies them together at the end. The method returns early if getParameters gives null.
     */
    private void configureCameraParameters() {
        Camera.Parameters params = mCamera.getParameters();
        if (params == null) {
            return;
        }

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(mCameraFacing, info);
            // Set portrait rotation
            params.set("orientation", "portrait");

            // Set ui orientation
            int rotation;
            // Front cameras use 360 minus the sensor orientation for display, so a front sensor at
            // 270 gives 90; back cameras use the sensor value as it is.
            if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                params.set("rotation", 270);
                rotation = 360 - info.orientation;
            } else {
                params.set("rotation", 90);
                rotation = info.orientation;
            }
            // The render view is not rotated in portrait and is rotated by one quarter turn in
            // landscape.
            mCamera.setDisplayOrientation(rotation);
            mRenderView.setRotate90Degrees(0);
        } else {
            // Set landscape rotation
            params.set("orientation", "landscape");
            mCamera.setDisplayOrientation(0);
            mRenderView.setRotate90Degrees(1);
        }

        // Auto focus
        List<String> focusModes = params.getSupportedFocusModes();
        // Continuous video focus is set only when the camera lists it; otherwise the default focus
        // mode stays.
        if (focusModes != null && focusModes.contains("continuous-video")) {
            params.setFocusMode("continuous-video");
        }

        // Asks for a 640 by 480 preview through the helper; openCamera later reads the preview
        // size that is actually in effect.
        CameraParamsHelper.setPreviewSize(params, 640, 480);

        // Set video recording hint
        params.setRecordingHint(true);

        applyParameters(params);
    }

    /**
     * Returns true only when the supported flash modes include FLASH_MODE_ON; null parameters or a
     * null list give false.
     */
    boolean isFlashSupported(Camera.Parameters params) {
        if (params == null) {
            return false;
        }

        List<String> flashModes = params.getSupportedFlashModes();
        if (flashModes == null) {
            return false;
        }

        for (String flashMode : flashModes) {
            if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing without a camera. If setting the parameters throws, the exception is printed
     * and its message shown as a toast instead of crashing.
     */
    void applyParameters(Camera.Parameters params) {
        if (mCamera != null) {
            try {
                mCamera.setParameters(params);
            } catch (Exception e) {
                e.printStackTrace();
                SafeToast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Needs openCamera to have run first, because mFilter and mRecordPipeline are used without
     * null checks.
     */
    private void setFilterType(int filterType) {
        // Filters below 6 share one composite group; the others need their own group
        if (mFilter instanceof VhsCompositeGroup && filterType < 6) {
            ((VhsCompositeGroup) mFilter).setFilter(this, filterType);
        } else {
            // Every effect of the old group is removed before the new group is built, so the chain
            // holds only one group's effects. For example, going from 2 to 6 rebuilds, and going
            // from 6 to 2 also rebuilds, because the current group is not composite.
            for (PipelineFilter pipelineFilter : mFilter.getEffects()) {
                mRecordPipeline.removeFilter(pipelineFilter);
            }
            if (filterType == 6) {
                mFilter = new TapeFilterGroup(this);
            } else if (filterType == 7) {
                mFilter = new WarpFilterGroup(this);
            } else {
                mFilter = new VhsCompositeGroup(this);
                ((VhsCompositeGroup) mFilter).setFilter(this, filterType);
            }
            // The new group gets the same zoom and orientation before its effects join the
            // pipeline.
            mFilter.setScale(mZoomLevel);
            mFilter.setMode(mOrientation);
            for (PipelineFilter pipelineFilter : mFilter.getEffects()) {
                mRecordPipeline.addFilter(pipelineFilter);
            }
        }
    }

    private void enableRightButton(Button button) {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.selector_button_right);
        button.setTextColor(ContextCompat.getColor(this, R.color.white_transparent));
    }

    final void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1984);
    }
}
