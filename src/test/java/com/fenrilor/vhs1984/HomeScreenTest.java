/*
 * Robolectric tests for MainActivity, the home screen: storage and camera permissions, the photo
 * thumbnail, the camera preview and its release, the camera tile opening CameraFilterActivity, and
 * video import into the VHS1984 folder. setUp registers a camera, writes a real JPEG, and installs
 * Gallery as the "media" provider so gallery queries return that file. open() builds a fresh
 * activity, camera() reads the CameraView's camera by reflection, and idle()/waitFor() drain the
 * main looper so posted callbacks and background copies finish before assertions run.
 */
package com.fenrilor.vhs1984;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.fenrilor.vhs1984.utils.CameraView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Relative to external storage; setUp writes the image here and Gallery reports the same path,
     * so the two stay in step.
     */
    private static final String PHOTO = "DCIM/photo.jpg";
    /**
     * Granted or denied as a pair; the order matches the two-element grant-result arrays passed in
     * storageAnswers.
     */
    private static final String[] STORAGE_CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private final File storage = Environment.getExternalStorageDirectory();
    /**
     * Folder the activity is expected to create, and the one that receives copies of imported
     * videos.
     */
    private final File appFolder = new File(storage, "VHS1984");
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Every query returns a single row whose DATA column holds the absolute path of PHOTO,
     * whatever the uri, selection or order.
     */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.newRow().add(MediaStore.Images.Media.DATA, new File(Environment.getExternalStorageDirectory(), PHOTO).getPath());
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Without camera id 0 registered, the activity would find no camera to open under
        // Robolectric.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        File photo = new File(storage, PHOTO);
        photo.getParentFile().mkdirs();
        // An 8x6 black image encoded as a real JPEG, so decoding it for the thumbnail yields a
        // drawable.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Registers Gallery under authority "media", which MediaStore content URIs use, so the
        // activity's gallery query reaches it.
        Robolectric.buildContentProvider(Gallery.class).create("media");
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Camera camera() {
        // Reads the CameraView's private "camera" field; storageAnswers shows it stays null until
        // permissions are granted.
        return ReflectionHelpers.getField(activity.findViewById(R.id.camera_view), "camera");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 500 times at 10 ms (about 5 s), idling the main looper each time so results
     * posted from background work get delivered.
     */
    private void waitFor(Dialog dialog) throws InterruptedException {
        for (int i = 0; i < 500 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Also checks that the video tile starts ACTION_GET_CONTENT with request code 1890, and
     * returns that intent so receiveResult can match the request.
     */
    private Intent pickVideo() {
        activity.findViewById(R.id.layout_video).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1890, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        return pick.intent;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewPhotoCameraTileAndVideoImport() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE_CAMERA);
        open();
        assertNotNull(((ImageView) activity.findViewById(R.id.image_preview_photo)).getDrawable());
        Camera camera = camera();
        // The preview does not start on open; emitting surfaceChanged at 640x480 is what starts
        // it.
        assertFalse(shadowOf(camera).isPreviewing());
        CameraView view = activity.findViewById(R.id.camera_view);
        shadowOf(view).getFakeSurfaceHolder().emitSurfaceChanged(0, 640, 480);
        assertTrue(shadowOf(camera).isPreviewing());

        activity.findViewById(R.id.layout_camera).performClick();
        idle();
        assertEquals(CameraFilterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        File clip = new File(storage, "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[] {5, 6, 7});
        // Answers the pick with a file Uri to the 3-byte clip; the activity then copies it behind
        // a progress dialog.
        shadowOf(activity).receiveResult(pickVideo(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(progress);
        assertFalse(progress.isShowing());
        // The copy must be byte-identical ({5, 6, 7}) and placed directly in appFolder.
        assertArrayEquals(new byte[] {5, 6, 7}, Files.readAllBytes(activity.outputVideoFile.toPath()));
        assertEquals(appFolder, activity.outputVideoFile.getParentFile());

        // Pausing is enough to release the camera.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void unreadableVideoShowsTheErrorAndRecreates() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE_CAMERA);
        open();
        // none.mp4 is never created, so the copy fails once the progress dialog has closed.
        shadowOf(activity).receiveResult(pickVideo(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(storage, "none.mp4"))));
        waitFor(ShadowDialog.getLatestDialog());
        idle();
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
        // Recreation leaves the controller holding a new activity instance.
        assertNotSame(activity, controller.get());
    }

    @Test
    public void storageAnswers() {
        open();
        // Nothing is granted yet, so the activity requests permissions with code 9999 and shows no
        // thumbnail.
        assertEquals(9999, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(((ImageView) activity.findViewById(R.id.image_preview_photo)).getDrawable());
        // Both results denied: the activity shows the toast and finishes.
        activity.onRequestPermissionsResult(9999, STORAGE_CAMERA, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("STORAGE PERMISSION IS NEEDED TO RUN THIS APPLICATION!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        open();
        // Reopened, still ungranted: no camera has been opened.
        assertNull(camera());
        // Removed so that the later isDirectory check shows the grant path recreates the folder.
        appFolder.delete();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE_CAMERA);
        // With both granted, the activity creates appFolder, loads the thumbnail and opens the
        // camera without being reopened.
        activity.onRequestPermissionsResult(9999, STORAGE_CAMERA, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(appFolder.isDirectory());
        assertNotNull(((ImageView) activity.findViewById(R.id.image_preview_photo)).getDrawable());
        assertNotNull(camera());
    }
}
