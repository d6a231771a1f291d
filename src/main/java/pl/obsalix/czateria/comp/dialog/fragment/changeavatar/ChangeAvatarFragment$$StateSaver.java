/*
 * Saves and restores the avatar dialog's pending state through a Bundle, keyed by field name. The
 * three File fields go through FileBundler, and the id is stored as a plain string. savedAvatarId
 * and avatarSource are not part of this state. The class sits in the fragment's package because
 * the fields it reads and writes are package-private.
 */
package pl.obsalix.czateria.comp.dialog.fragment.changeavatar;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.io.File;
import java.util.HashMap;

import state.FileBundler;

public class ChangeAvatarFragment$$StateSaver<T extends ChangeAvatarFragment> extends Injector.Object<T> {
    /**
     * Maps each File field's key to its bundler; HELPER looks up these keys in getWithBundler and
     * putWithBundler.
     */
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

    private static final InjectionHelper HELPER = new InjectionHelper("pl.obsalix.czateria.comp.dialog.fragment.changeavatar.ChangeAvatarFragment$$StateSaver", BUNDLERS);
    static {
        BUNDLERS.put("cropFile", new FileBundler());
        BUNDLERS.put("currentAvatarFile", new FileBundler());
        BUNDLERS.put("fullSizePhotoTmpFile", new FileBundler());
    }

    @Override
    public void restore(T target, Bundle state) {
        // Every key written in save is read back here, so renaming a field means changing its key
        // in both methods and in BUNDLERS.
        target.cropFile = (File) HELPER.getWithBundler(state, "cropFile");
        target.currentAvatarFile = (File) HELPER.getWithBundler(state, "currentAvatarFile");
        target.currentAvatarId = HELPER.getString(state, "currentAvatarId");
        target.fullSizePhotoTmpFile = (File) HELPER.getWithBundler(state, "fullSizePhotoTmpFile");
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putWithBundler(state, "cropFile", target.cropFile);
        HELPER.putWithBundler(state, "currentAvatarFile", target.currentAvatarFile);
        HELPER.putString(state, "currentAvatarId", target.currentAvatarId);
        HELPER.putWithBundler(state, "fullSizePhotoTmpFile", target.fullSizePhotoTmpFile);
    }
}
