/*
 * Static helpers that check and request the camera, microphone and storage permissions. The checks
 * compare ContextCompat results with PERMISSION_GRANTED. The request methods first show a long
 * uppercase toast when Android says a rationale is due, then request the same permissions either
 * way. The answer comes back to the activity's permission result callback under the request code.
 */
package com.fenrilor.vhs1984;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import ui.toast.compat.safe.SafeToast;

class Permissions {

  public static boolean hasCameraPermission(Activity activity) {
    return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean hasAudioPermission(Activity activity) {
    return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean hasStoragePermission(Activity activity) {
    return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }

  public static void requestCameraPermission(Activity activity) {
    // A due rationale for either permission triggers the toast. Camera and audio are always
    // requested together under code 9222.
    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
        || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
      SafeToast.makeText(activity, "Camera permission is needed to run this application".toUpperCase(),
          Toast.LENGTH_LONG).show();
      ActivityCompat
          .requestPermissions(activity, new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO },
              9222);
    } else {
      ActivityCompat
          .requestPermissions(activity, new String[] { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO },
              9222);
    }
  }

  /**
   * Audio alone is requested under code 9223, so a result handler can tell it apart from the
   * combined request.
   */
  public static void requestAudioPermission(Activity activity) {
    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
      SafeToast.makeText(activity, "Audio permission is needed to run this application".toUpperCase(),
          Toast.LENGTH_LONG).show();
      ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.RECORD_AUDIO }, 9223);
    } else {
      ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.RECORD_AUDIO }, 9223);
    }
  }
}
