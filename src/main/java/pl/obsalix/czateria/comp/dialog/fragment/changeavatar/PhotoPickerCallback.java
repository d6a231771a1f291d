package pl.obsalix.czateria.comp.dialog.fragment.changeavatar;

import android.net.Uri;

import app.result.a_2;

import logging.Logger2;

/**
 * Receives the picked Uri, or null when the user chose nothing.
 */
public final class PhotoPickerCallback implements a_2 {
    public final ChangeAvatarFragment fragment;


    public PhotoPickerCallback(ChangeAvatarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        Uri uri = (Uri) o;
        if (uri != null) {
            // Nulled so the crop result records the source as "obraz", not "zdjecie".
            fragment.fullSizePhotoTmpFile = null;
            fragment.startCrop(uri);
            Logger2.writer.info("PhotoPicker: selected URI: %s", uri);
        } else {
            Logger2.writer.info("PhotoPicker: no media selected");
        }
    }
}
