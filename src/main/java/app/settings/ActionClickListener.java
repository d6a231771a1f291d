/*
 * A single click listener class shared by several screens. The action code given at construction
 * decides which BaseChatFragment subclass the owner is cast to and what the click does. Code 0
 * returns a ProfileMyFragment's list, and code 1 sends a remove-account request. Codes 2 and 3
 * call notifyParent on their dialogs, and 3 also saves the contrast choice. Any other code posts a
 * SelectableItemHolder for the toolbar's right icon. If the code and the owner's type do not
 * match, the click fails with a ClassCastException, not the construction.
 */
package app.settings;

import android.view.View;

import app.callbacks.UiUpdateCallback;
import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.dialog.RemoveAccountDialogFragment;
import app.dialog.TooManyPrivsDialog;
import app.listeners.FooterResultHandler;
import settingsevents.NightModeChangedEvent;
import settingsevents.SessionEndEvent;
import app.settings2.Settings2;
import app.ui.SelectableItemHolder;
import app.ui3.BaseChatFragment;
import pl.ContrastSettingsDialogFragment;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.comp.main.ToolbarFragment;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import org.greenrobot.eventbus.EventBus;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final BaseChatFragment owner;

    public ActionClickListener(BaseChatFragment fragment, int i) {
        this.action = i;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BaseChatFragment fragment = this.owner;
        switch (i) {
            // setListVisible(true) is forwarded to the parent ListFragment's
            // popBackStackWithAnimation.
            case 0:
                ((ProfileMyFragment) fragment).setListVisible(true);
                return;
            case 1:
                RemoveAccountDialogFragment removeAccountDialogFragment = (RemoveAccountDialogFragment) fragment;
                // Both dialog buttons are disabled before the request starts, so a second tap
                // cannot launch another removal while this one is pending.
                removeAccountDialogFragment.binding.positiveButton.setEnabled(false);
                removeAccountDialogFragment.binding.negativeButton.setEnabled(false);
                AppUtils.checkMainThread();
                // Session id, username and password come from the current session state, read on
                // the main thread. The reason comes from the dialog's REASON argument, and
                // Bundle.getString yields null if that key is missing.
                AppState appState = SessionManager.instance.appState.state;
                String sessionId = appState.getSessionId();
                String username = appState.getUsername();
                String secret = appState.getPassword();
                String string = removeAccountDialogFragment.getArguments().getString("REASON");
                AppUtils.checkMainThread();
                SessionManager instance = SessionManager.instance;
                AppUtils.checkMainThread();
                // The request runs on the io scheduler, and SingleObserveOn delivers its result on
                // the Android main thread, so the FooterResultHandler and UiUpdateCallback
                // callbacks run where views may be touched.
                io.reactivex.Single subscribeOn = instance.backend.api.removeAccount(sessionId, username, secret, string).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                io.reactivex.Scheduler mainThread = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                io.reactivex.Single single = new io.reactivex.internal.operators.single.SingleObserveOn<>(subscribeOn, mainThread);
                FooterResultHandler onSuccess = new FooterResultHandler(3, removeAccountDialogFragment);
                UiUpdateCallback onError = new UiUpdateCallback(3, removeAccountDialogFragment);
                io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
                single.subscribe(observer);
                // The observer is a Disposable; storing it on the dialog lets the pending request
                // be cancelled later.
                removeAccountDialogFragment.subscription = observer;
                return;
            case 2:
                ((TooManyPrivsDialog) fragment).notifyParent();
                return;
            case 3:
                ContrastSettingsDialogFragment contrastDialog = (ContrastSettingsDialogFragment) fragment;
                contrastDialog.notifyParent();
                // The checked radio button id is saved before SessionEndEvent and
                // NightModeChangedEvent are posted, so subscribers already see the new contrast.
                // The attention label is reset to 0 between the two posts.
                Settings2.setContrastLabel(contrastDialog.binding.radioGroup.getCheckedRadioButtonId());
                EventBus.getDefault().post(new SessionEndEvent());
                Settings2.setAttentionLabel(0);
                EventBus.getDefault().post(new NightModeChangedEvent());
                TrafficTracker trafficTracker = TrafficTracker.INSTANCE;
                // The tracked label is looked up by the index after setContrastMode. An index
                // missing from contrastKeyById yields null.
                int contrastIndex = Settings2.instance.contrastIndex;
                trafficTracker.track(TrafficTracker.TrafficEvent.SETTINGS_CONTRAST_MODE, Settings2.contrastKeyById.get(contrastIndex));
                return;
            default:
                ToolbarFragment toolbarFragment = (ToolbarFragment) fragment;
                // getClass() here only forces a NullPointerException if the owner is null.
                toolbarFragment.getClass();
                EventBus.getDefault().post(new SelectableItemHolder(toolbarFragment.binding.rightIcon));
                return;
        }
    }
}
