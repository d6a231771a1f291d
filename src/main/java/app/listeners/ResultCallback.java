/*
 * Consumer that reacts to a result or error by an integer type, with the object to update held as
 * target. Type 0 shows a send error on a channel footer, 1 sets an error image on a GifImageView,
 * and 4 handles the ApiResponse of an abuse report. Type 6 toasts a connection hint on a friend or
 * enemy view, and every other type treats obj as a send failure shown on MainActivity.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;


import app.dialog.AbuseInfoDialogFragment;
import app.dialog.AbuseKindDialogFragment;
import app.dialog.SendAbuseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import dialog.ChatChannel;

import app.friends.FriendOrEnemyView;

import io.reactivex.functions.Consumer;



import java.util.HashMap;

import logging.Logger;

import app.nav.Route;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.response.ApiResponse;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.exception.NoConnectedRoomException;
import pl.obsalix.czateria.util.traffic.TrafficTracker;



import app.ui.util.PolishText;

import app.widget.GifImageView;

public final class ResultCallback implements Consumer {
    public final int type;
    public final Object target;

    public ResultCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        Object object = this.target;
        // Types 2, 3 and 5 have no branch and fall to default, which casts target to MainActivity.
        switch (this.type) {
            case 0:
                ChannelFragmentFooter.showSendError((ChannelFragmentFooter) object, (Throwable) obj);
                return;
            case 1: {
                AppCompatImageView view = (GifImageView) object;
                view.setImageResource(R.drawable.ic_image_error);
                return;
            }
            case 4: {
                SendAbuseDialogFragment dialog = (SendAbuseDialogFragment) object;
                ApiResponse response = (ApiResponse) obj;
                // There are three outcomes: success, response code -9, and any other failure.
                if (response.isSuccess()) {
                    // A child-abuse report is tracked with the slugged nick and confirmed by a
                    // toast. Any other kind instead opens AbuseInfoDialogFragment on MainActivity
                    // with a description string in the bundle. Both paths then close the dialog
                    // through notifyParent.
                    if (dialog.getArguments().getString("TYPE").equals(AbuseKindDialogFragment.AbuseKind.CHILD_PORNOGRAPHY.toString())) {
                        HashMap map = new HashMap<>();
                        map.put("zgloszony_nick", PolishText.toSlug(dialog.reportedUser.getName()));
                        TrafficTracker.INSTANCE.trackWithParams(map,
                                TrafficTracker.TrafficEvent.CHAT_PRIV_ABUSE_REPORT_SEND_FOR_CHILD_ABUSE);
                        Toast.makeText(dialog.getContext(), R.string.delation_send_toast_ok, 0).show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("DESCRIPTION", R.string.dialog_send_desc_alert_third_layer_erotic_content);
                        EventBus.getDefault().post(new Route(AbuseInfoDialogFragment.class, MainActivity.class, bundle));
                    }
                    dialog.notifyParent();
                } else if (response.getCode() == -9) {
                    // Code -9 marks the captcha field with an error and skips notifyParent, so the
                    // dialog stays open for another attempt.
                    dialog.controller.setError(ChatChannel.FormFieldType.CAPTCHA, R.string.bad_captcha_error);
                } else {
                    // Any other failure is reported with the full response text and leaves the
                    // dialog open.
                    Logger.report(new Exception("Send abuse send error: response ".concat(response.toString())));
                    Toast.makeText(dialog.getContext(), R.string.send_abuse_api_error, 0).show();
                }
                return;
            }
            case 6: {
                View view = (FriendOrEnemyView) object;
                Toast.makeText(view.getContext(), R.string.check_connection, 0).show();
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) object;
                Throwable throwable = (Throwable) obj;
                // NoConnectedRoomException gets a long toast; every other throwable is only
                // logged.
                if (throwable instanceof NoConnectedRoomException) {
                    Toast.makeText(mainActivity, R.string.dialog_out_of_network_send_msg_desc, 1).show();
                } else {
                    Logger.tree.error(throwable, "Can't send message");
                }
                return;
            }
        }
    }
}
