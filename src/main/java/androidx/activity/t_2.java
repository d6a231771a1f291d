package androidx.activity;

import android.webkit.WebView;

import app.chat.ui.AvatarHeaderView;
import logging.Logger2;
import pl.obsalix.czateria.Constants;

/**
 * One Runnable class for several delayed tasks: id picks the action, and target must be the type
 * that case casts to. 2: a click parked while the session was missing expires, so a session that
 * comes later does not run it. 3: the registration terms page is loaded into the web view.
 * 4: the payment page said it is ready to talk to the app.
 */
public final class t_2 implements Runnable {
    public final Object target;
    public final int id;

    public t_2(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 2:
                ((AvatarHeaderView) target).pendingAction = null;
                break;
            case 3:
                ((WebView) target).loadUrl(Constants.rodoColorUrl);
                break;
            case 4:
                Logger2.tree.debug("Payment page ready: %s", target);
                break;
        }
    }
}
