/*
 * Receives the result of the photo-taking activity. On RESULT_OK it has Picasso load the temporary
 * file recorded in activity.photoJob and deliver the bitmap to MainActivity, which serves as the
 * load target. Any other result code does nothing, and activity.photoJob must still be set when a
 * successful result arrives.
 */
package pl.obsalix.czateria.comp.main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public final class PhotoPickerCallback implements ActivityResultCallback {
    public final MainActivity activity;

    public PhotoPickerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int resultCode = ((ActivityResult) result).getResultCode();

        // -1 is Activity.RESULT_OK.
        if (resultCode == -1) {
            File photoTmpFile = activity.photoJob.photoTmpFile;

            RequestCreator requestCreator = Picasso.get().load(photoTmpFile);
            // Together these fit the image within 600x600 while keeping its aspect ratio and never
            // enlarge it. A 1200x900 photo becomes 600x450, and a 400x300 one is left as is.
            requestCreator.resize(600, 600);
            requestCreator.onlyScaleDown();
            requestCreator.centerInside();
            requestCreator.into(activity);
        }
    }
}
