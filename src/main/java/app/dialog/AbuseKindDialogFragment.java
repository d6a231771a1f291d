/*
 * Shows the abuse-kind picker: a spinner of report reasons plus cancel and confirm buttons. The
 * fragment waits for three sticky bus events, which carry the rooms catalog, the chat service
 * session and the active channel. Each handler stores its value, and once all three are non-null
 * it calls loadReasonSpinner. That method checks that a private-chat state exists for the active
 * channel and that the room it reports abuses against is in the catalog. If any lookup comes up
 * empty it logs an error and dismisses the dialog; otherwise it fills the spinner with the reason
 * names.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.comp.main.MainActivity;

import app.chat.ui.DeferredAction;
import app.databinding.DialogSpinnerBinding;
import app.listeners.MenuActionClickListener;
import app.listeners.ReportActionClickListener;
import app.nav.Route;
import app.settings2.Settings2;
import app.result.RoomsDataEvent;
import session.ServiceSessionStateEvent;
import dialog.ChatChannel;
import logging.Logger2;
import text.HtmlUtils;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;

public class AbuseKindDialogFragment extends BaseDialogFragment {

    public AbuseKindDialogFragment() {
        super(R.string.dialog_send_abuse_kind_title);
    }

    /**
     * Room catalog from the latest RoomsDataEvent; loadReasonSpinner looks up the abuse room in
     * its roomsById map.
     */
    public RoomsCatalog roomState;
    public ChatServiceBase session;
    public boolean contrastTheme;

    /**
     * Active channel from InternalAppStateEvent; its name is the key for the private-chat state
     * lookup in loadReasonSpinner.
     */
    public BaseRoom captcha;
    public DialogSpinnerBinding binding;
    public ChatChannel controller;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_abuse_kind, container, false);
        // Kept in a field because loadReasonSpinner, which may run later from an event handler,
        // picks the spinner item layout from it.
        this.contrastTheme = Settings2.isHighContrast();
        this.binding.setContrast(this.contrastTheme);

        this.binding.messageView.setText(HtmlUtils.fromHtml(this.getString(R.string.dialog_send_desc_alert_third_layer)));
        this.binding.spinner.setOnItemSelectedListener(new AbuseKindSelectionListener());

        this.controller = new ChatChannel(
                this.binding,
                new DeferredAction(3, this)
        );

        this.binding.cancelButton.setOnClickListener(new ReportActionClickListener(3, this));
        this.binding.confirmButton.setOnClickListener(new MenuActionClickListener(4, this));

        // Registration comes last because sticky events already on the bus are delivered during
        // this call and may reach loadReasonSpinner at once, which needs binding to be assigned.
        EventBus.getDefault().register(this);
        return this.binding.getRoot();
    }

    /**
     * Each failed lookup logs a distinct error and closes the hosting dialog, so the user never
     * sees an empty spinner. It can run more than once, because each later event that keeps all
     * three inputs non-null calls it again; each run installs a fresh adapter.
     */
    public final void loadReasonSpinner() {
        if (this.session == null) {
            Logger2.error(new IllegalAccessError("Session state is null"));
            this.notifyParent();
            return;
        }

        if (this.captcha == null) {
            Logger2.error(new IllegalAccessError("Active channel is null"));
            this.notifyParent();
            return;
        }

        // The private-chat state is found by the active channel's name; a channel with no open
        // private chat yields null.
        PrivState selected = this.session.getOpenedPrivsState().getPrivState(this.captcha.getName());

        if (selected == null) {
            Logger2.error(new IllegalAccessError("PrivState channel is null"));
            this.notifyParent();
            return;
        }

        // The id of the room used for abuses is mapped through the catalog; an id absent from
        // roomsById gives null and dismisses the dialog.
        Room room = (Room) this.roomState.roomsById.get(selected.getRoomForAbuses().getId());

        if (room == null) {
            Logger2.error(new IllegalAccessError("Room is null"));
            this.notifyParent();
            return;
        }

        // Six names, with the hint first, so spinner position 0 is the hint that
        // AbuseKindSelectionListener skips.
        ArrayList<String> listNames = AbuseKind.getListNames();

        // The collapsed item uses the contrast layout when high contrast is on, while the
        // drop-down rows always use the platform's simple layout.
        ArrayAdapter adapter = new ArrayAdapter(
                this.requireContext(),
                this.contrastTheme ? R.layout.spinner_item_contrast : R.layout.spinner_item,
                listNames
        );
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.binding.spinner.setAdapter(adapter);
    }

    /**
     * Opens AbuseInfoDialogFragment with the given string id as its body, then closes this dialog.
     * The order is post first, then dismiss.
     */
    public final void showInformation(final int title_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("DESCRIPTION", title_id);
        // The Route names the fragment to show and the activity to host it, with the bundle passed
        // on as that fragment's arguments.
        EventBus.getDefault().post(new Route(AbuseInfoDialogFragment.class, MainActivity.class, bundle));
        this.notifyParent();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Matches the register call in onCreateView, so that events do not reach a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This handler and the next two have the same shape: each stores one input and retries
     * loading. Whichever event arrives last triggers the spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final RoomsDataEvent event) {
        this.roomState = (RoomsCatalog) event.data;

        if (this.session != null && this.captcha != null && this.roomState != null) {
            this.loadReasonSpinner();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final ServiceSessionStateEvent event) {
        this.session = (ChatServiceBase) event.service;

        if (this.session != null && this.captcha != null && this.roomState != null) {
            this.loadReasonSpinner();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final InternalAppStateEvent event) {
        this.captcha = event.activeChannel;

        if (this.session != null && this.captcha != null && this.roomState != null) {
            this.loadReasonSpinner();
        }
    }

    /**
     * Report reasons with their display labels. getListNames takes only some of them, in its own
     * order, so a spinner position does not match the ordinal().
     */
    public enum AbuseKind {
        HINT("WYBIERZ POWÓD ZGŁOSZENIA"),
        PORNOGRAPHY("Otrzymałeś treści pornograficzne"),
        SEXUAL_OFFER("Dorosły składa Ci propozycję seksualną"),
        CHILD_PORNOGRAPHY("Pornografia dziecięca"),
        EROTIC_CONTENT("Treści erotyczne w rozmowie"),
        CHEAT("Zostałem oszukany"),
        COAX_PHOTO("Wyłudzanie zdjęć"),
        IMPERSONATING("Podawanie się za kogoś innego");

        private String listName;

        AbuseKind(final String listName) {
            this.listName = listName;
        }

        /**
         * Static accessor for the private label; it fails with a NullPointerException if given
         * null.
         */
        public static String getListName(final AbuseKind a) {
            return a.listName;
        }

        /**
         * Builds a new list on each call, in the order HINT, CHILD_PORNOGRAPHY, EROTIC_CONTENT,
         * CHEAT, COAX_PHOTO, IMPERSONATING.
         */
        public static ArrayList<String> getListNames() {
            ArrayList<String> list = new ArrayList<>();

            list.add(getListName(HINT));
            list.add(getListName(CHILD_PORNOGRAPHY));
            list.add(getListName(EROTIC_CONTENT));
            list.add(getListName(CHEAT));
            list.add(getListName(COAX_PHOTO));
            list.add(getListName(IMPERSONATING));

            return list;
        }
    }
}
