/*
 * Lists open private conversations and pending invitations in a popup and keeps the list in step
 * with chat service events. init builds a linear RecyclerView over a PrivListAdapter. The sticky
 * session event then appends one entry per opened priv, flagging those not accepted by me as
 * invitations. Add, refuse, ignore, logout and close events add or remove single entries, each
 * built through toPrivItem, and every removal path hides the popup once the list is empty. onClose
 * clears the entries.
 */
package pl.obsalix.czateria.comp.main.popup.privs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import popups.BasePopup;

import java.util.ArrayList;
import java.util.List;

import privs.PrivData;
import privs.PrivListAdapter;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import pl.obsalix.czateria.backend.event.priv.NewPrivAddEvent;
import pl.obsalix.czateria.backend.event.priv.PrivClosedEvent;
import pl.obsalix.czateria.backend.event.priv.PrivIgnoreEvent;
import pl.obsalix.czateria.backend.event.priv.PrivLogoutEvent;
import pl.obsalix.czateria.backend.event.priv.PrivRefuseEvent;

import session.ServiceSessionStateEvent;

import logging.Logger2;

import app.settings2.Settings2;

import app.databinding.RecyclerBinding;

import org.greenrobot.eventbus.Subscribe;

public class ShowOpenedPrivs extends BasePopup {

    /**
     * Set from each sticky session event and read only while filling the list.
     */
    public ChatServiceBase serviceSession;
    public PrivListAdapter privsAdapter;

    public ShowOpenedPrivs(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void reportTraffic() {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficPage.OPENED_PRIVS);
    }

    @Override
    public final void init() {
        RecyclerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_opened_privs, this, true);
        Logger2.tree.debug("implement for %s", binding);
        binding.setSelected(Settings2.isHighContrast());

        privsAdapter = new PrivListAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.listView.setLayoutManager(linearLayoutManager);
        binding.listView.setAdapter(privsAdapter);
    }

    @Override
    public final void onClose() {
        Logger2.tree.debug("clear");
        // The session handler appends rather than replaces, so clearing here stops entries from an
        // earlier opening from piling up on the next fill.
        privsAdapter.items.clear();
        super.onClose();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServiceSessionStateEvent event) {
        serviceSession = (ChatServiceBase) event.service;
        Logger2.tree.debug("NewServiceSessionStateEvent: %s", serviceSession.getOpenedPrivsState().getPrivStates());

        Logger2.tree.debug("setPrivsList: %s", serviceSession.getOpenedPrivsState().getPrivStates());
        List<PrivData> items = new ArrayList<>();
        for (PrivState privState : serviceSession.getOpenedPrivsState().getPrivStates()) {
            items.add(toPrivItem(privState.getUsername(), !privState.isAcceptedByMe()));
        }
        Logger2.tree.debug("setPrivsList: %s", items);
        privsAdapter.items.addAll(items);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewPrivAddEvent event) {
        // Entries are added only when isOnline is false, and they are always flagged as
        // invitations.
        if(!event.isOnline){
            PrivState privState = event.getPrivState();
            Logger2.tree.debug("NewPrivInviteEvent: %s", privState);
            PrivData item = toPrivItem(privState.getUsername(), true);
            Logger2.tree.debug("addUser: %s", item);
            privsAdapter.items.add(item);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivRefuseEvent event) {
        PrivState privState = event.getPrivState();
        Logger2.tree.debug("PrivRefuseEvent: %s", privState);
        PrivData item = toPrivItem(privState.getUsername(), true);
        Logger2.tree.debug("removeUser: %s", item);
        // Removal passes a freshly built PrivData, so it relies on PrivData equality to match the
        // stored entry; refused privs are looked up with the invitation flag set.
        privsAdapter.items.remove(item);
        // Once the last entry goes, the popup hides itself through its controller.
        if (privsAdapter.items.size() == 0) {
            popupController.hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivIgnoreEvent event) {
        PrivState privState = event.getPrivState();
        Logger2.tree.debug("PrivIgnoreEvent: %s", privState);
        PrivData item = toPrivItem(privState.getUsername(), true);
        Logger2.tree.debug("removeUser: %s", item);
        // Same lookup as for a refusal: an ignored priv is removed as an invitation entry.
        privsAdapter.items.remove(item);
        if (privsAdapter.items.size() == 0) {
            popupController.hide();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivLogoutEvent event) {
        Logger2.tree.debug("PrivLogoutEvent: isAcceptedByMe: %b, %s", event.isIncoming, event.getPrivState());
        // isIncoming is passed as removePriv's isAcceptedByMe argument, which together with the
        // priv's own state decides whether the entry stays.
        removePriv(event.getPrivState(), event.isIncoming);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PrivClosedEvent event) {
        Logger2.tree.debug("PrivClosedEvent: isAcceptedByMe: %b, %s", event.isIncoming, event.getPrivState());
        removePriv(event.getPrivState(), event.isIncoming);
    }


    public final void removePriv(PrivState priv, boolean isAcceptedByMe) {
        // An entry is kept only when the priv is accepted by me and the event is incoming (the
        // other user ended it). An invitation, or the user's own close (false), removes it.
        if (!priv.isAcceptedByMe() || !isAcceptedByMe) {
            Logger2.tree.debug("-- privCloseEvent - remove because is invitation or my user close it");
            // The invitation flag is rebuilt from the priv's state just as the session fill does,
            // so the lookup targets the entry made there: an unaccepted priv is sought as an
            // invitation, an accepted one as a conversation.
            PrivData item = toPrivItem(priv.getUsername(), !priv.isAcceptedByMe());
            Logger2.tree.debug("removeUser: %s", item);
            privsAdapter.items.remove(item);
            if (privsAdapter.items.size() == 0) {
                popupController.hide();
            }
        }
    }

    // The item id is the hash of the lowercase username
    public static PrivData toPrivItem(String name, boolean isInvitation) {
        // Lowercasing first means names that differ only in case share an id, e.g. Ala and ALA,
        // while the nick keeps the original spelling.
        int id = name.toLowerCase().hashCode();
        PrivData priv = new PrivData();
        priv.id = id;
        priv.nick = name;
        priv.invitation = isInvitation;
        return priv;
    }
}
