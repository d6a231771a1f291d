/*
 * Shows the device's most recent photos in a two-row horizontal strip and sends a tapped photo as
 * a private message to the active channel. attach inflates the layout, posts a storage-permission
 * request over the event bus and registers for events. When permission is granted, the photos are
 * read from MediaStore into a GalleryRecycleViewAdapter. A tap hands the file to
 * DPrivMessage.loadPhotoFile with this page as the Picasso Target. The bitmap is turned into a
 * message on an IO thread and sent from the main thread. The active channel comes from a sticky
 * event, and dispose must be called to cancel sends and unregister.
 */
package pl.obsalix.czateria.comp.channel.footer.page.gallery;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.androidtoolbox.intents.IntentUtils;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.api.pojo.Channel;
import pl.obsalix.czateria.backend.service.message.duplex.DPrivMessage;
import pl.obsalix.czateria.comp.channel.footer.page.Page;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;
import pl.obsalix.czateria.comp.main.event.OnResumeActivityEvent;
import pl.obsalix.czateria.comp.main.event.RequestAndroidPermissionEvent;
import pl.obsalix.czateria.comp.main.event.TakeAndSendPictureRequestEvent;
import pl.obsalix.czateria.databinding.ChannelFragmentFooterGalleryPageBinding;
import pl.obsalix.czateria.exception.NoConnectedRoomException;
import pl.obsalix.czateria.util.RxUtils;

import timber.log.Timber;

public class GalleryPage implements Target, Page, GalleryRecycleViewAdapter.OnPhotoClicked {

    /**
     * Holds the send subscriptions, so one dispose call cancels any send still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only by the sticky InternalAppStateEvent handler; the click and bitmap paths read it
     * without a null check.
     */
    private Channel channel;
    private ChannelFragmentFooterGalleryPageBinding binding;
    private String fileDescription;   // helpful if bitmap fails

    @Override
    public final void attach(final ViewGroup container, final EditText edit) {
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.channel_fragment_footer_gallery_page, container, true);

        binding.galleryRecyclerView.setHasFixedSize(true);
        // Two rows that scroll horizontally, so the photos fill a short footer.
        binding.galleryRecyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 2, RecyclerView.HORIZONTAL, false));
        binding.titleView.setOnClickListener(this::onSettingsClick);
        // The divider view acts as the take-photo button; its visibility is tied to the photo list
        // in showOnly.
        binding.divider.setOnClickListener(this::onTakePhotoClick);

        // false on first attach; the resume handler passes true instead.
        requestPermission(false);

        // Registering with a sticky subscriber makes EventBus deliver the latest
        // InternalAppStateEvent at once, which fills channel before any tap.
        EventBus.getDefault().register(this);
    }

    private void onSettingsClick(final View view) {
        try {
            // If no settings activity can handle the request, the catch below logs the error and
            // shows a toast instead of crashing.
            IntentUtils.openAppSettings(binding.getRoot().getContext(), "pl.obsalix.czateria");
        } catch (final ActivityNotFoundException ex) {
            Timber.e(ex);
            Toast.makeText(binding.getRoot().getContext(), R.string.no_system_app_settings_activity, Toast.LENGTH_SHORT).show();
        }
    }

    private void onTakePhotoClick(final View view) {
        // The channel id is read at tap time, so the request follows whichever channel the last
        // sticky event named.
        EventBus.getDefault().post(new TakeAndSendPictureRequestEvent(channel.getId(), TakeAndSendPictureRequestEvent.Source.GALLERY));
    }

    @Override
    public final void onPhotoClicked(final File file) {
        if (file != null) {
            // Captured before loading so that onBitmapFailed can log it, e.g. "file exists: true,
            // can read: false, total space: 0".
            fileDescription = String.format("file exists: %b, can read: %b, total space: %s",
                    file.exists(), file.canRead(), file.getTotalSpace());
        }
        else {
            fileDescription = "file is null";
        }
        // This page is passed as the Target, so the result comes back through onBitmapLoaded or
        // onBitmapFailed.
        DPrivMessage.loadPhotoFile(file, this);
    }

    /**
     * Queries only the file-path column, newest DATE_TAKEN first, and turns each path into a File;
     * try-with-resources closes the cursor on every path.
     */
    private static List<File> loadRecentPhotos(final Context c) {
        final String[] projection = { MediaStore.Images.Media.DATA };

        try (final Cursor cursor = c.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
            null, null,
            MediaStore.Images.Media.DATE_TAKEN + " DESC")) {

            // A null cursor from the resolver gives an empty list, which attach then shows as the
            // action panel.
            if (cursor == null) {
                return new ArrayList<>(0);
            }

            // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the
            // column, rather than returning -1.
            final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            final List<File> list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                final String uri = cursor.getString(columnIndex);
                // Rows with a null or empty path are skipped, so the list can be shorter than
                // getCount.
                if (uri != null && !uri.isEmpty()) {
                    list.add(new File(uri));
                }
            }

            return list;
        }
    }

    @Override
    public final void dispose() {
        // Cancels pending sends before unregistering, so no further events or send results reach
        // this page.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final InternalAppStateEvent event) {
        channel = event.activeChannel;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final OnResumeActivityEvent event) {
        // request the permission again when MainActivity resumes while the panel is visible
        if (event.activity instanceof MainActivity && binding.galleryPanel.getVisibility() == View.VISIBLE) {
            // true is passed on resume, unlike the false used by attach.
            requestPermission(true);
        }
    }

    /**
     * Picasso calls this on the main thread; message creation is moved to the IO scheduler so it
     * does not block the UI.
     */
    @Override
    public final void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
        // process the bitmap on a scheduler thread
        Schedulers.io().scheduleDirect(() -> processBitmap(bitmap));
    }

    /**
     * Both outcomes are posted back to the main thread, since Toast and the send chain are started
     * from there. Any exception, including one from a missing channel, ends in the photo-file
     * error toast.
     */
    private void processBitmap(final Bitmap bitmap) {
        try {
            final DPrivMessage message = DPrivMessage.createPhotoMessage(bitmap, channel.getName(), binding.getRoot().getContext());
            // schedule on main thread
            AndroidSchedulers.mainThread().scheduleDirect(() -> sendMessage(message));
        } catch (final Exception ex) {
            Timber.e(ex);
            AndroidSchedulers.mainThread().scheduleDirect(() ->
                    Toast.makeText(binding.getRoot().getContext(), R.string.error_tmp_photo_file_create, Toast.LENGTH_SHORT).show());
        }
    }

    private void sendMessage(final DPrivMessage message) {
        // Success is ignored through the shared empty action, and the subscription is kept so
        // dispose can cancel it.
        disposables.add(CzateriaContentProvider.getInstance()
            .sendPrivMessage(message)
            .subscribe(RxUtils.emptyAction, this::handleSendError));
    }

    private void handleSendError(Throwable throwable) throws Exception {
        // A missing room connection gets a user-visible toast; every other error is only logged as
        // a warning.
        if( throwable instanceof NoConnectedRoomException ) {
            Toast.makeText(binding.getRoot().getContext(), R.string.dialog_out_of_network_send_msg_desc, Toast.LENGTH_LONG).show();
        }
        else {
            Timber.w(throwable, "Can't send message");
        }
    }

    @Override
    public final void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
        // fileDescription holds the state of the last tapped file, which helps explain why Picasso
        // could not decode it.
        Toast.makeText(binding.getRoot().getContext(), R.string.error_photo_load, Toast.LENGTH_SHORT).show();
        Timber.w(e, "GallerPage: " + fileDescription);
    }

    @Override
    public final void onPrepareLoad(final Drawable placeHolderDrawable) {
    }

    private void requestPermission(boolean editSettingsRequest) {
        // The callback to run on grant and a second callback that shows the gallery panel are
        // handed over together, along with the flag that tells an on-attach request from an
        // on-resume one.
        EventBus.getDefault().post(new RequestAndroidPermissionEvent(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                5028,
                this::onPermissionGranted,
                this::showGalleryPanel,
                editSettingsRequest));
    }

    private void onPermissionGranted() {
        // load recent photos
        final List<File> recentPhotosFiles = loadRecentPhotos(binding.getRoot().getContext());
        // With no readable photos, only the action panel is shown, and showOnly hides the
        // take-photo divider along with the list.
        if (recentPhotosFiles.isEmpty()) {
            showOnly(binding.actionPanel);
        }
        else {
            // The corner radius dimension is in pixels and is truncated to int for the
            // rounded-corner transformation.
            final int r = (int) binding.getRoot().getContext().getResources().getDimension(R.dimen.channel_footer_tile_corner_radius);
            final GalleryRecycleViewAdapter adapter = new GalleryRecycleViewAdapter(this, recentPhotosFiles, r);
            binding.galleryRecyclerView.setAdapter(adapter);
            showOnly(binding.galleryRecyclerView);
        }
    }

    private void showGalleryPanel() {
        showOnly(binding.galleryPanel);
    }

    /**
     * Makes the given child of the root visible and hides every other child, so exactly one panel
     * is shown.
     */
    private void showOnly(final View view) {
        final ViewGroup vg = (ViewGroup) binding.getRoot();
        for (int i = 0; i < vg.getChildCount(); i++) {
            final View tmp = vg.getChildAt(i);
            tmp.setVisibility(view == tmp ? View.VISIBLE : View.GONE);
        }
        // Runs after the loop, so the divider always ends up matching the photo list's visibility,
        // whatever the loop set it to.
        binding.divider.setVisibility(binding.galleryRecyclerView.getVisibility());
    }

    @Override
    public final String getTitle() {
        // A fixed title key, not a localized resource.
        return "wybierz_zdjecie";
    }
}
