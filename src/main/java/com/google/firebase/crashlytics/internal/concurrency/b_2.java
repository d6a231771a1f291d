package com.google.firebase.crashlytics.internal.concurrency;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.squareup.picasso.Picasso;

import app.dialog.RegisterRodoDialog;
import events.RegisterEvent;
import io.reactivex.functions.Consumer;
import logging.Logger2;
import org.greenrobot.eventbus.EventBus;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.response.ApiResponse;
import pl.obsalix.czateria.comp.main.MainActivity;

/**
 * R8 lambda of the app: the answer to the preregistration sent by RegisterRodoClickListener, and
 * the main screen's gallery result (a priv's photo).
 * (b_2.kt beside it merges these cases with in-app-messaging internals and other lambdas under
 * invented names; it stays out of the build and this file is the copy that is built.)
 */
public final class b_2 implements Consumer<ApiResponse>, ActivityResultCallback<Uri> {
    public final Object m;

    public b_2(Object m) {
        this.m = m;
    }

    @Override
    public void accept(ApiResponse response) {
        RegisterRodoDialog dialog = (RegisterRodoDialog) m;
        if (response.isSuccess()) {
            EventBus.getDefault().post(new RegisterEvent(dialog.getArguments()));
            dialog.notifyParent();
            return;
        }
        // On failure the send button is enabled again so the user can retry; the dialog stays
        // open.
        dialog.binding.cancelButton.setEnabled(true);
        Toast.makeText(dialog.getContext(), dialog.getResources().getText(R.string.check_connection), Toast.LENGTH_SHORT).show();
    }

    /** The picked image, at most 600x600, to MainActivity.onBitmapLoaded; null when nothing was picked. */
    @Override
    public void onActivityResult(Uri uri) {
        if (uri != null) {
            Picasso.get().load(uri).resize(600, 600).onlyScaleDown().centerInside().into((MainActivity) m);
            Logger2.tree.debug("PhotoPicker: selected URI: %s", uri);
            return;
        }
        Logger2.tree.debug("PhotoPicker: no media selected");
    }
}
