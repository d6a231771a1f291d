/*
 * Dialog for choosing an avatar from a grid of predefined icons, a camera photo or a gallery
 * image, or for resetting it to "0". Photos go through UCrop to a 200×200 square JPEG, handled in
 * handleChangeAvatarResult. The pending choice is held in currentAvatarId or currentAvatarFile,
 * and each path that sets one clears the other. savedAvatarId is filled from the sticky session
 * event, and the save listener compares the two ids to decide whether to track a change.
 */
package pl.obsalix.czateria.comp.dialog.fragment.changeavatar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppLifecycle;

import com.evernote.android.state.State;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.model.AspectRatio;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;

import databinding.DialogFragmentChangeAvatarBinding;

import app.dialog.BaseDialogFragment;

import androidx.activity.result.PickVisualMediaRequest;

import session.ServiceSessionStateEvent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import logging.Logger2;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.PrivsBackendService;
import pl.obsalix.czateria.comp.avatar.AvatarView;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.settings2.Settings2;

import pl.obsalix.czateria.util.icepickbundlers.FileBundler;

import app.ui.util.TempFileUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

public class ChangeAvatarFragment extends BaseDialogFragment {

  /**
   * All launchers are registered in field initializers, so registration happens at construction,
   * before the fragment starts, as the Activity Result API requires.
   */
  public final ActivityResultLauncher<PickVisualMediaRequest> pickPhotoLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new PhotoPickerCallback(this));

  // request 2: the photo taken with the camera
  public final ActivityResultLauncher<Intent> cameraLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(),
          result -> handleChangeAvatarResult((ActivityResult) result, 2));

  /**
   * Set by CameraClickListener and set to null by PhotoPickerCallback. After a crop, null here
   * means the image came from the gallery.
   */
  @State(FileBundler.class)
  File fullSizePhotoTmpFile;

  /**
   * The crop result comes back with UCrop.REQUEST_CROP as the request code, which
   * handleChangeAvatarResult uses to tell it apart from the camera result.
   */
  public final ActivityResultLauncher<Intent> cropLauncher =
      registerForActivityResult(
          new ActivityResultContracts.StartActivityForResult(), result -> handleChangeAvatarResult((ActivityResult) result, UCrop.REQUEST_CROP));

  /**
   * UCrop's output file. It becomes currentAvatarFile when a crop succeeds.
   */
  @State(FileBundler.class)
  File cropFile;

  /**
   * The cropped image waiting to be uploaded; null while an icon id is the pending choice.
   */
  @State(FileBundler.class)
  File currentAvatarFile;

  @State String currentAvatarId;

  /**
   * The server's avatar id from the last session event.
   */
  public String savedAvatarId;

  /**
   * Either "zdjecie" (camera) or "obraz" (gallery), set when a crop finishes. It is used as the
   * tracking source when a file is saved.
   */
  public String avatarSource;

  public static void trackAvatarChoose(String source) {
    HashMap attrs = new HashMap<>();
    AppUtils.checkMainThread();
    // The "kto" attribute records whether the user is registered or a guest.
    attrs.put("kto", SessionManager.instance.isRegistered() ? "mam_nick" : "gosc");
    TrafficTracker.INSTANCE.track(attrs, TrafficTracker.TrafficEvent.AVATAR_CHOOSE, source);
  }

  public ChangeAvatarFragment() {
    super(R.string.dialog_change_avatar_title);
  }

  /**
   * Needs cropOptions, which onAttach builds, so it can only run after attach. Each call creates a
   * new crop file.
   */
  public final void startCrop(Uri sourceUri) {
    Context context = this.requireContext();
    try {
      cropFile = TempFileUtils.createTempFile(context);
      UCropFragment.newInstance(cropOptions.getOptionBundle());
      Uri destUri = Uri.fromFile(cropFile);
      Logger2.writer.info("Start UCrop %s %s", sourceUri, destUri);

      // UCrop writes straight to the file: URI of cropFile and limits the output to 200 × 200
      // pixels.
      Intent intent =
          UCrop.of(sourceUri, destUri)
              .withOptions(cropOptions)
              .withMaxResultSize(200, 200)
              .getIntent(context);
      cropLauncher.launch(intent);
      AppLifecycle.handleNextPause = false;
    } catch (IOException e) {
      Toast.makeText(context, R.string.selectImageSourceCameraTmpFileError, Toast.LENGTH_SHORT)
          .show();
      Logger2.writer.error(e, "handleChangeAvatarResultLauncher cropFile");
    }
  }

  public UCrop.Options cropOptions;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    // The options are rebuilt on each attach because the colors and strings come from the attached
    // context.
    cropOptions = new UCrop.Options();
    cropOptions.setCircleDimmedLayer(true);
    cropOptions.setShowCropGrid(false);
    cropOptions.setShowCropFrame(false);
    cropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG);
    cropOptions.setCompressionQuality(93);
    cropOptions.setToolbarTitle(getString(R.string.activityCropTitle));
    // A single 1:1 ratio at index 0, so every crop is square and shown under a dimmed circle.
    cropOptions.setAspectRatioOptions(
        0, new AspectRatio(getString(R.string.activityCropTypeName), 1, 1));
    cropOptions.setStatusBarColor(ContextCompat.getColor(context, R.color.imageCroperMainColor));
    cropOptions.setToolbarColor(ContextCompat.getColor(context, R.color.imageCroperMainColor));
    cropOptions.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.colorHeaderText));
    cropOptions.setLogoColor(ContextCompat.getColor(context, R.color.imageCroperMainColor));
  }

  public AvatarView avatarView;

  @Override
  public final View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    boolean grayMode = Settings2.isHighContrast();
    DialogFragmentChangeAvatarBinding rv = (DialogFragmentChangeAvatarBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_change_avatar, container, false);
    rv.setHighContrast(grayMode);
    AppUtils.checkMainThread();
    AppUtils.checkMainThread();
    // Saving is offered only when the session state has a password.
    boolean canSave=SessionManager.instance.appState.state.hasPassword();
    AppUtils.checkMainThread();
    rv.setRegistered(SessionManager.instance.isRegistered());
    rv.setCanSave(canSave);



    final RecyclerView grid = rv.recyclerView;
    getContext();
    final int gridItems = 4;
    grid.setLayoutManager(new GridLayoutManager(getContext(), gridItems, RecyclerView.VERTICAL, false));
    final AvatarGridAdapter adapter = new AvatarGridAdapter(this);
    AppUtils.checkMainThread();
    // Must come before setAdapter, because the adapter reads this enabled state when it creates
    // each item view.
    grid.setEnabled(SessionManager.instance.isRegistered());
    grid.setAdapter(adapter);

    final ResetAvatarClickListener resetAvatarClickListener = new ResetAvatarClickListener(this);
    rv.thirdIcon.setOnClickListener(resetAvatarClickListener);

    rv.actionButton.setOnClickListener(new SaveAvatarClickListener(this));

    avatarView = rv.avatarView;

    // The gallery picker allows only images; its result goes to PhotoPickerCallback.
    rv.secondIcon.setOnClickListener(v -> this.pickPhotoLauncher
        .launch(new PickVisualMediaRequest.Builder().setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*")).build()));

    rv.firstIcon.setOnClickListener(new CameraClickListener(this));

    rv.titleText.setText(HtmlCompat.fromHtml(getString(R.string.avatar_description_for_unregistered), HtmlCompat.FROM_HTML_MODE_LEGACY));

    // A sticky event that was already posted is delivered during registration, and onMessageEvent
    // writes to avatarView. That is why avatarView is assigned above first. Unregistering happens
    // in onDestroyView.
    EventBus.getDefault().register(this);

    return rv.getRoot();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ServiceSessionStateEvent event) {
    ChatServiceBase service = (PrivsBackendService) event.service;
    AppUtils.checkMainThread();
    currentAvatarId = service.getUserIdentifier(SessionManager.instance.getUsername());
    savedAvatarId = currentAvatarId;
    avatarView.setAvatarId(currentAvatarId);
  }

  public final void handleChangeAvatarResult(ActivityResult result, Integer requestCode) {
    Logger2.writer.debug(
        "handleChangeAvatarResultLauncher %d %d", requestCode, result.getResultCode());
    // Falls back to the view's context when the fragment has none.
    Context context = getContext() != null ? getContext() : getView().getContext();
    if (result.getResultCode() == Activity.RESULT_OK) {
      Uri resultUri = null;
      switch (requestCode) {
        case 2:
          // the camera wrote the photo into the temporary file, crop it next
          resultUri = FileProvider.getUriForFile(context, "pl.obsalix.czateria", fullSizePhotoTmpFile);

          break;
        // Runs only after a successful crop. If fullSizePhotoTmpFile is set the image came from
        // the camera, otherwise from the gallery. The full-size photo is deleted, the cropped file
        // becomes the pending avatar, the id is cleared, and the preview shows the file.
        case UCrop.REQUEST_CROP:
          File tmpFile = fullSizePhotoTmpFile;
          if (tmpFile != null) {
            avatarSource = "zdjecie";
          } else {
            avatarSource = "obraz";
          }
          TempFileUtils.deleteFileQuietly(tmpFile);
          tmpFile = cropFile;
          Logger2.writer.info("handleAvatarUpload %s", tmpFile);
          currentAvatarFile = tmpFile;
          currentAvatarId = null;
          avatarView.setAvatarImage(tmpFile);

          break;
      }
      // Only the camera case sets resultUri, so a finished crop does not start another crop.
      if (resultUri != null) startCrop(resultUri);
    } else {
      // On cancel or failure the temp files are removed, except a crop file that is already the
      // avatar, and the shown avatar stays as it was.
      TempFileUtils.deleteFileQuietly(fullSizePhotoTmpFile);
      if (currentAvatarFile == null || !currentAvatarFile.equals(cropFile))
        TempFileUtils.deleteFileQuietly(cropFile);
      // The camera and the crop share this path. Only UCrop reports RESULT_ERROR, and its
      // throwable is read from the result intent.
      if (result.getResultCode() == UCrop.RESULT_ERROR) {
        Throwable throwable = UCrop.getError(result.getData());
        Toast.makeText(context, R.string.read_image_file_error, Toast.LENGTH_SHORT).show();
        Logger2.writer.error(throwable, "handleChangeAvatarResultLauncher UCrop.RESULT_ERROR");
      }
    }
  }
}
