package com.google.firebase.crashlytics.internal.concurrency;

import android.widget.Toast;

import app.settings.LeaveCommentFragment;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.response.ApiResponse;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator.FormFieldType;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import timber.log.Timber;

/**
 * R8 lambda group of the app (success consumers of REST calls), in the switch-on-id style of
 * app.chat.ui.MultiClickListener: id 3 handles the answer to a sent comment (LeaveCommentFragment).
 */
public final class f_2 implements io.reactivex.functions.Consumer<Object> {
    public final int id;
    public final Object captured;

    public f_2(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public void accept(Object result) {
        switch (id) {
            case 3: {
                LeaveCommentFragment fragment = (LeaveCommentFragment) captured;
                ApiResponse response = (ApiResponse) result;
                // Every answer unlocks the send button that the click disabled.
                fragment.binding.sendButton.setEnabled(true);
                if (response.isSuccess()) {
                    TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_LEAVE_COMMENT_SEND);
                    fragment.setListVisible(true);
                } else if (response.getCode() == -9) {
                    fragment.chatChannel.setError(FormFieldType.CAPTCHA, R.string.bad_captcha_error);
                } else if (response.getCode() == 28) {
                    fragment.chatChannel.setError(FormFieldType.EMAIL, R.string.bad_email_error);
                } else {
                    Timber.e(new Exception("Send comment error: response " + response));
                    Toast.makeText(fragment.getContext(), R.string.send_abuse_api_error, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                throw new IllegalStateException("f_2 id " + id);
        }
    }
}
