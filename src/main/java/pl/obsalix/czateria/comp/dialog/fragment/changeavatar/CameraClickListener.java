/*
 * Starts the camera app so a photo can become the avatar. It first checks for camera hardware,
 * then for an app that handles ACTION_IMAGE_CAPTURE. It then creates a temporary file, passes its
 * FileProvider URI as the capture output and launches the fragment's cameraLauncher. The result
 * comes back to handleChangeAvatarResult with request code 2.
 */
package pl.obsalix.czateria.comp.dialog.fragment.changeavatar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.AppLifecycle;

import logging.Logger2;

import pl.obsalix.czateria.R;

import app.ui.util.TempFileUtils;

public final class CameraClickListener implements View.OnClickListener {
  public final ChangeAvatarFragment fragment;

  public CameraClickListener(ChangeAvatarFragment changeAvatarFragment) {
    fragment = changeAvatarFragment;
  }

  @Override
  public final void onClick(View v) {
    // Each failed check shows its own toast, logs an exception and returns before any file is
    // created.
    if (!fragment
        .getContext()
        .getPackageManager()
        .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
      Toast.makeText(
              fragment.getContext(), R.string.selectImageSourceCameraNoCamera, Toast.LENGTH_SHORT)
          .show();
      Logger2.logException(new Exception("Device does not have a camera"));
      return;
    }

    final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (intent.resolveActivity(fragment.getContext().getPackageManager()) == null) {
      Toast.makeText(
              fragment.getContext(), R.string.selectImageSourceCameraNoCameraApp, Toast.LENGTH_SHORT)
          .show();
      Logger2.logException(new Exception("Device does not have any camera applications"));
      return;
    }
    try {
      // The temp file is stored on the fragment because handleChangeAvatarResult later builds a
      // URI from it and deletes it. The fragment's saved state also keeps it across recreation.
      fragment.fullSizePhotoTmpFile = TempFileUtils.createTempFile(fragment.getContext());
      intent.putExtra(
          MediaStore.EXTRA_OUTPUT,
          FileProvider.getUriForFile(
                  fragment.getContext(), "pl.obsalix.czateria",
              fragment.fullSizePhotoTmpFile));
      fragment.cameraLauncher.launch(intent);
      AppLifecycle.handleNextPause = false;
      // The camera choice is tracked only after the launch has succeeded.
      ChangeAvatarFragment.trackAvatarChoose("aparat");
    } catch (Exception e) {
      // Any failure after the file is created, including building the URI or launching, removes
      // the temp file.
      TempFileUtils.deleteFileLogged(fragment.fullSizePhotoTmpFile);
      Toast.makeText(
              fragment.getContext(), R.string.selectImageSourceCameraTmpFileError, Toast.LENGTH_SHORT)
          .show();
      Logger2.logException(e);
    }
  }
}
