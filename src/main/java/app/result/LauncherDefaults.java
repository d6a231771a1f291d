package app.result;

import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

public final class LauncherDefaults {
    public PickVisualMedia.VisualMediaType contract = PickVisualMedia.ImageAndVideo.INSTANCE;
    public PickVisualMedia.DefaultTab callback;

    public LauncherDefaults() {
        // The contract field initializer has already run, so only callback is set after
        // the max-items lookup.
        PickMultipleVisualMedia.Companion.getMaxItems$activity_release();
        callback = PickVisualMedia.DefaultTab.PhotosTab.INSTANCE;
    }
}
