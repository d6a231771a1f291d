/*
 * Handles asynchronous results and errors by an integer type. It toasts a fetch error for a
 * footer, forwards the value to a Kotlin Function1, finishes or rolls back account removal from an
 * ApiResponse, or reports a login failure on a LoginFragment. The same target also serves as the
 * product of a Firebase ComponentFactory and as the message of the Gson JsonIOException thrown
 * from construct, and neither of those reads type.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

import com.google.gson.JsonIOException;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.dialog.RemoveAccountDialogFragment;

import org.greenrobot.eventbus.EventBus;

import app.events.LogoutEvent;

import io.reactivex.functions.Consumer;

import logging.Logger;

import app.login.LoginFragment;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.response.ApiResponse;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;

import com.google.gson.internal.ObjectConstructor;

public final class FooterResultHandler implements Consumer, ComponentFactory, ObjectConstructor {
    public final int type;
    public final Object target;

    public FooterResultHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        Object object = this.target;
        // Type 1 has no branch of its own and lands in default, which casts target to
        // LoginFragment and obj to Throwable.
        switch (this.type) {
            case 0: {
                View view = (ChannelFragmentFooter) object;
                Toast.makeText(view.getContext(), R.string.global_setting_fetch_error, 0).show();
                return;
            }
            case 2: {
                ((Function1) object).invoke(obj);
                return;
            }
            case 3: {
                RemoveAccountDialogFragment dialog = (RemoveAccountDialogFragment) object;
                ApiResponse response = (ApiResponse) obj;
                // On success the account-deleted event is posted before the dialog closes. The
                // toast reads its string from the dialog after notifyParent().
                if (response.isSuccess()) {
                    EventBus.getDefault().post(new LogoutEvent(true));
                    dialog.notifyParent();
                    Toast.makeText(dialog.getContext(), dialog.getString(R.string.deletion_account_toast_ok), 0).show();
                } else {
                    // On failure both buttons are enabled again, which keeps the dialog usable;
                    // the whole response text is reported through Logger and a short error toast
                    // follows.
                    dialog.binding.negativeButton.setEnabled(true);
                    dialog.binding.positiveButton.setEnabled(true);
                    Logger.report(new Exception("Remove account error: response ".concat(response.toString())));
                    Toast.makeText(dialog.getContext(), R.string.send_account_deletion_error, 0).show();
                }
                return;
            }
            default: {
                Fragment fragment = (LoginFragment) object;
                Throwable throwable = (Throwable) obj;
                // Duration 1 is Toast.LENGTH_LONG; the throwable is logged under a fixed message.
                Toast.makeText(fragment.getContext(), R.string.global_login_error, 1).show();
                Logger.tree.error(throwable, "setActiveCredentials login registered");
                return;
            }
        }
    }

    @Override
    public Object construct() {
        // target must be a String here; construct never returns a value and always throws.
        throw new JsonIOException((String) this.target);
    }

    @Override
    public Object create(ComponentContainer container) {
        // Returns the held target unchanged for every container, ignoring type.
        return this.target;
    }
}
