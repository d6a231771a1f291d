package com.google.firebase.crashlytics.internal.concurrency;

import android.widget.Toast;

import app.dialog.RegisterRodoDialog;
import events.RegisterEvent;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.response.ApiResponse;

/**
 * R8 lambda of the app: the answer to the preregistration sent by RegisterRodoClickListener.
 * (b_2.kt beside it merges this case with in-app-messaging internals and other lambdas under
 * invented names; it stays out of the build and this file is the copy that is built.)
 */
public final class b_2 implements Consumer<ApiResponse> {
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
}
