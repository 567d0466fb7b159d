/*
 * Shows the temporary snapshot image from the app directory and lets the user share it, save it to
 * the gallery or rate the app. Until saveToGallery succeeds, leaving the screen asks for
 * confirmation. After a save, sharing uses the saved copy instead of the temporary file. In
 * onCreate the preview layout is centered when the screen width minus 212dp is at most four thirds
 * of the height.
 */
package com.fenrilor.vhs1984;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenrilor.vhs1984.utils.AppUtils;
import com.takwolf.android.aspectratio.AspectRatioLayout;

import java.io.File;
import java.io.IOException;

import ui.toast.compat.safe.SafeToast;

public class PreviewPhotoActivity extends BaseActivity
{
    /**
     * Set in onCreate to the fixed temporary image name inside the app directory.
     */
    private File photoFile;
    /**
     * Null until a save succeeds; buttonShare falls back to photoFile while it is null.
     */
    private File savedFile;
    /**
     * Controls whether onBackPressed asks before leaving.
     */
    private boolean saved = false;

    AspectRatioLayout mCameraPreviewLayout;
    ImageView mImageView;

    void back()
    {
        onBackPressed();
    }

    void buttonShare()
    {
        // The authority must match a FileProvider declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, "com.fenrilor.vhs1984.provider", savedFile == null ? photoFile : savedFile);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, getResources().getString(R.string.text_share)));
    }

    @Override
    public void onBackPressed()
    {
        if (!saved) {
            // Confirming runs FinishActivityRunnable and the other choice runs NoOpRunnable2; the
            // back press itself is consumed here.
            AppUtils.showConfirmDialog(this, getResources().getString(R.string.text_unsaved_video), getResources().getString(R.string.discard), getResources().getString(android.R.string.no),  new FinishActivityRunnable(this),new NoOpRunnable2(this), true);
        } else {
            super.onBackPressed();
        }
    }

    void saveToGallery() {
        try {
            // saved is set and the toast shown only if the copy succeeds; after an IOException the
            // image counts as unsaved and back still asks.
            savedFile = AppUtils.saveImageToGallery(this, photoFile.getPath());
            saved = true;
            SafeToast.makeText(this, ("Saved in " + savedFile.getAbsolutePath()).toUpperCase(), Toast.LENGTH_LONG).show();
            showRatePromptIfNeeded();
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.showError(this);
        }
    }

    void rateApp()
    {
        AppUtils.rateApp(this);
    }

    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);
        ButterKnife.bind(this);
        photoFile = new File(app.getAppDirectory(), "VHS1984_TMP_IMG.jpg");
        RequestBuilder<Drawable> builder = Glide.with(this).load(photoFile);
        // Memory and disk caching are both off because the temporary file keeps one name across
        // snapshots, and a path-keyed cache would show an older image.
        builder.apply((new RequestOptions().skipMemoryCache(true)).diskCacheStrategy(DiskCacheStrategy.NONE));
        builder.into(mImageView);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Example: 1920x1080 at density 3 gives 1920 - 636 = 1284 against 1080*4/3 = 1440, so the
        // preview is centered; integer division truncates the bound.
        if ((int) ((width - 212 * displayMetrics.density)) <= (height * 4 / 3))
        {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mCameraPreviewLayout.setLayoutParams(relativeParams);
        }
    }
}
