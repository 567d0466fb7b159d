/*
 * Home screen with a live camera preview, the newest gallery photo as a thumbnail and a sample
 * image. It offers two entry points: opening CameraFilterActivity or picking a video from the
 * gallery. onCreate requests storage together with camera permission, and once storage is granted
 * the app directory is ensured and the thumbnail and preview load. A picked video's URI and a
 * time-stamped output file are stored in fields before CopyStreamRunnable starts on a new thread
 * with a non-cancelable progress dialog. A ProUnlockedEvent hides the pro button.
 */
package com.fenrilor.vhs1984;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenrilor.vhs1984.event.ProUnlockedEvent;
import com.bumptech.glide.Glide;
import com.fenrilor.vhs1984.utils.CameraView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.toast.compat.safe.SafeToast;

public class MainActivity extends BaseActivity
{
    /**
     * Set by MainActivity_ViewBinding during ButterKnife.bind in onCreate.
     */
    EditText mInputUrl;

    ImageView mPreviewPhotoImage;
    CameraView mCameraView;
    ImageView mVideoView;

    Button mProButton;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * The result returns to onActivityResult under request code 1890, which must match the check
     * there.
     */
    private void loadVideoFromGallery()
    {
        Log.e("ffff", "loadVideoFromGallery");
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("video/*");
        // setAction replaces the ACTION_PICK given to the constructor, so the intent actually sent
        // is ACTION_GET_CONTENT with a video MIME filter.
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1890);
    }

    private void startCameraPreview()
    {
        // Without camera permission nothing opens; onResume and the permission callback both call
        // this, so the preview starts once permission exists.
        if (Permissions.hasCameraPermission(this))
            mCameraView.startPreview(CameraView.openCamera(0));
    }

    private void requestStoragePermissions()
    {
        // Only storage is checked, but camera is requested with it; the answer arrives in
        // onRequestPermissionsResult under 9999.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    9999);
        }
        else
        {
            // Permission is already granted, so only the directory needs ensuring here; onCreate
            // loads the thumbnail separately.
            app.ensureAppDirectory();
        }
    }

    private void loadLastPhotoPreview()
    {
        if (Permissions.hasStoragePermission(this))
        {
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.MIME_TYPE};
            // Sorted newest first by DATE_TAKEN so the first row is the latest photo; projection
            // column 1 is DATA, the file path.
            Cursor myCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (myCursor.moveToFirst())
            {
                String photoPath = myCursor.getString(1);
                // A row can point to a file that no longer exists, so the file is checked before
                // decoding and the thumbnail stays unchanged otherwise.
                if (new File(photoPath).exists())
                {
                    Bitmap myBitmap = BitmapFactory.decodeFile(photoPath);
                    mPreviewPhotoImage.setImageBitmap(myBitmap);
                }
            }
            // Closed on both paths, including an empty result where moveToFirst returns false.
            myCursor.close();
        }
    }

    void camera()
    {
        Intent intent = new Intent(this, CameraFilterActivity.class);
        startActivity(intent);
    }

    /**
     * Filled by onActivityResult before the copy thread is started.
     */
    Uri selectedVideoUri;
    File outputVideoFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent videoPickResult)
    {
        super.onActivityResult(requestCode, resultCode, videoPickResult);
        // Other request codes, cancelled picks and a missing result intent are ignored.
        if (resultCode == RESULT_OK && requestCode == 1890 && videoPickResult != null)
        {
            selectedVideoUri = videoPickResult.getData();
            // The current millis make each pick's name distinct, in the form tmpVideo<millis>.mp4.
            outputVideoFile = new File(app.getAppDirectory(), "tmpVideo" + System.currentTimeMillis() + ".mp4");

            ProgressDialog mProgressDialog = new ProgressDialog(this, R.style.MyProgressDialogTheme);
            mProgressDialog.setMessage(getResources().getString(R.string.text_processing).toUpperCase());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // The dialog is not shown on a finishing activity, but the thread still starts and
            // still receives the dialog.
            if (!isFinishing())
                mProgressDialog.show();

            // The work runs on a new thread so the UI thread stays free while the dialog blocks
            // input.
            new Thread(new CopyStreamRunnable(this,mProgressDialog)).start();
        }
    }

    void video()
    {
        loadVideoFromGallery();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before any use of the view fields, including the Glide load below and
        // onResume.
        ButterKnife.bind(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        requestStoragePermissions();
        // clearCache deletes and recreates the app directory, so files left from earlier runs are
        // gone before new ones are written.
        app.clearCache();
        loadLastPhotoPreview();

        Glide.with(MainActivity.this).load(Integer.valueOf(R.drawable.sample_dog)).into(mVideoView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            // A grant in the first slot starts the preview; otherwise a toast explains why, and
            // the screen stays open.
            case 8888: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startCameraPreview();
                else
                    SafeToast.makeText(this, "Camera permission is needed to run this application!".toUpperCase(), Toast.LENGTH_SHORT).show();
                break;
            }
            // Only the first result is checked, which is storage because it comes first in the
            // requested array. A grant ensures the directory, then loads the thumbnail and the
            // preview; a denial closes the screen.
            case 9999: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    app.ensureAppDirectory();
                    loadLastPhotoPreview();
                    startCameraPreview();
                }
                else
                {
                    SafeToast.makeText(this, "Storage permission is needed to run this application!".toUpperCase(), Toast.LENGTH_SHORT).show();
                    finish();
                }

                break;
            }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProUnlockedEvent event)
    {
        mProButton.setVisibility(View.GONE);
        // onResume reads the same flag, so the button stays hidden after returning to this screen.
        ratePromptShown = true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Uses the same permission check as startCameraPreview, so it stops only a preview that
        // could have started.
        if (Permissions.hasCameraPermission(this))
            mCameraView.stopPreview();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        startCameraPreview();
        // Recomputed on every resume, so a flag change made while away shows up on return.
        mProButton.setVisibility(ratePromptShown ? View.GONE : View.VISIBLE);
    }
}
