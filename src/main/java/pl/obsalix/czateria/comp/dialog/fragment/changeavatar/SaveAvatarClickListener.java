/*
 * Handles the dialog's save button. It first tracks the change if one was made, then passes the
 * pending file and id to SessionManager.updateAvatar. After subscribing, it notifies the parent.
 */
package pl.obsalix.czateria.comp.dialog.fragment.changeavatar;

import android.view.View;

import androidx.appcompat.widget.i0_2;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import java.util.Objects;

import java.util.HashMap;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.ui.util.AppCompatDelegateHolder;

import io.reactivex.Completable;
public final class SaveAvatarClickListener implements View.OnClickListener {
    public final ChangeAvatarFragment fragment;

    public SaveAvatarClickListener(ChangeAvatarFragment changeAvatarFragment)
    {
        fragment= changeAvatarFragment;
    }

    @Override
    public final void onClick(View v) {
        // Tracks only when the pending id differs from the server's id. A crop sets the id to
        // null, so it always counts as a change.
        if (!Objects.equals(fragment.savedAvatarId, fragment.currentAvatarId)) {
            String source;
            // Example: with saved id "5", "0" gives "brak_awatara" and "12" gives "ikonka". A null
            // id after a camera crop gives the avatarSource value "zdjecie".
            if (fragment.currentAvatarId != null) {
                source =
                        fragment.currentAvatarId.equals("0") ? "brak_awatara" : "ikonka";
            } else {
                source = fragment.avatarSource;
            }
            HashMap attrs = new HashMap<>();
            AppUtils.checkMainThread();
            attrs.put("kto", SessionManager.instance.isRegistered() ? "mam_nick" : "gosc");
            TrafficTracker.INSTANCE.track(attrs, TrafficTracker.TrafficEvent.AVATAR_SAVE, source);
        }
        AppUtils.checkMainThread();
        Completable task =
                SessionManager.instance.updateAvatar(fragment.currentAvatarFile, fragment.currentAvatarId);
        task.subscribe(
                new CallbackCompletableObserver(new i0_2(7),
                        AppCompatDelegateHolder.delegate));
        // Runs right after subscribe returns, without waiting for the observer's completion
        // callback.
        fragment.notifyParent();
    }
}
