/*
 * Receives the system photo picker's result. A chosen image is cropped straight from its URI, and
 * a null URI means the picker was closed without a choice.
 */
package pl.obsalix.czateria.comp.dialog.fragment.changeavatar;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import logging.Logger2;

public final class PhotoPickerCallback implements ActivityResultCallback<Uri> {
    public final ChangeAvatarFragment fragment;


    public PhotoPickerCallback(ChangeAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri != null) {
            // Clearing the camera file marks this crop as coming from the gallery, so
            // handleChangeAvatarResult records "obraz" and has no camera photo to delete.
            fragment.fullSizePhotoTmpFile = null;
            fragment.startCrop(uri);
            Logger2.writer.info("PhotoPicker: selected URI: %s", uri);
        } else {
            Logger2.writer.info("PhotoPicker: no media selected");
        }
    }
}
