/*
 * Saves a bitmap for the channel of activity.photoJob and hands all UI work back through
 * runOnUiThread. On success it posts SwitchRunnable(2, ...) with the saved result; on any
 * exception it logs and shows a short error toast. In every case the finally block deletes the
 * job's temporary file and sets activity.photoJob to null. A job stored on the activity before
 * this task ends would be cleared as well.
 */
package pl.obsalix.czateria.comp.main;

import android.graphics.Bitmap;
import android.widget.Toast;

import priv.ChannelIdUtils;
import app.runnables.SwitchRunnable;

import pl.obsalix.czateria.R;
import timber.log.Timber;

public final class PhotoSaveTask implements Runnable {
    public final Bitmap bitmap;
    public final MainActivity activity;

    public PhotoSaveTask(MainActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        try {
            try {
                // A null photoJob would throw here. That is caught below, ends in the error toast
                // and still reaches the finally block.
                ChannelIdUtils savedPhoto = ChannelIdUtils.savePhoto(
                        this.bitmap,
                        activity.photoJob.channelId,
                        activity
                );

                this.activity.runOnUiThread(new SwitchRunnable(2, activity, savedPhoto));

            } catch (Exception e) {
                Timber.e(e);
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, R.string.error_tmp_photo_file_create, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } finally {
            MainActivity.TakeAndSendPhotoJob.deletePhotoFile(activity.photoJob);
            activity.photoJob = null;
        }
    }
}
