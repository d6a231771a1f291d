package pl.obsalix.czateria.backend.service;

import priv.ChannelIdUtils;
import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import app.chat.bridge.ServiceClient;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import logging.Logger2;
import app.chat.messages.ChatMessageHelper;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import androidx.core.app.NotificationManagerCompat;
import app.settings2.Settings2;
import io.reactivex.Completable;
import app.ui.util.AppCompatDelegateHolder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Tracks private conversations keyed by lowercased username. The most recently added priv comes
 * first in iteration order. owner must be set through ChatServiceBase.setAppState before any
 * method that uses it runs.
 */
public class PrivManager {
    public Priv currentPriv;
    public boolean isAnyPopup = false;
    public ChatServiceBase owner;
    @Expose
    @SerializedName("a")
    private final LinkedHashMap<String, PrivState> openedPrivs = new LinkedHashMap<>();

    /**
     * Asks the API client to open a priv (code 4000, subcode 4003), then runs IgnoreCompletion,
     * which accepts the local invitation. With no API client (the service's side), the invitation
     * is accepted here, its pending notification is dropped and an already-completed task is
     * returned.
     */
    public final Completable openPriv(String username) {
        if (this.owner.getApiHolder().isPresent()) {
            ServiceClient client = this.owner.getApiHolder().get();
            Message msg = Message.obtain(null, 4000, 0, 0);
            Bundle data = new Bundle();
            data.putString("username", username);
            data.putInt("subcode", 4003);
            msg.setData(data);
            return client.sendRequest(msg).andThen(new IgnoreCompletion(this, username));
        }
        removePrivState(username);
        CzateriaAndroidService.notificationFactory.removeInvitation(username.toLowerCase());
        return CompletableEmpty.INSTANCE;
    }

    /**
     * Unknown channels and non-displayable messages are ignored. Own messages are stored without
     * confirming the priv or raising its events.
     */
    public final void updatePriv(String channelId, ChannelIdUtils message) {
        PrivState priv = this.openedPrivs.get(channelId.toLowerCase());
        if (priv != null && message.isDisplayable()) {
            if (message.isOwnMessage()) {
                priv.addMessage(message);
                return;
            }
            // The partner's first chat message confirms the priv (its photo icons show), his first
            // photo marks the priv as holding his photos; each event fires once per priv.
            if (message.isChatMessage() && !priv.isConfirmed()) {
                priv.confirm();
                this.owner.postEvent(new pl.obsalix.czateria.backend.event.priv.PrivConfirmedMessageEvent(priv));
            }
            if (message.isPhoto() && !priv.hasPhotoMessagesFromPartner()) {
                priv.markPhotoFromPartner();
                this.owner.postEvent(new pl.obsalix.czateria.backend.event.priv.PrivFirstPhotoMessageEvent(priv));
            }
            priv.addMessage(message);
        }
    }

    /**
     * Returns true only when no priv existed for this username. If one exists, that entry is kept
     * and the passed priv is not stored.
     */
    public final boolean addOpenedPriv(PrivState priv) {
        PrivState oldPriv;
        String channelId = priv.getUsername().toLowerCase();
        PrivState oldPriv2 = this.openedPrivs.get(channelId);
        if (oldPriv2 == null) {
            // Re-insert so that the new priv comes first in iteration order.
            Map<String, PrivState> oldOpenedPrivs = new LinkedHashMap<>(this.openedPrivs);
            // Clearing and re-adding is needed because putting a key into a LinkedHashMap does not
            // move it to the front.
            this.openedPrivs.clear();
            this.openedPrivs.put(channelId, priv);
            this.openedPrivs.putAll(oldOpenedPrivs);
            this.owner.postEvent(new pl.obsalix.czateria.backend.event.priv.NewPrivAddEvent(priv, priv.isAccepted()));
            oldPriv = priv;
        } else {
            oldPriv = oldPriv2;
        }
        // The opened event fires for both new and existing entries whenever the stored entry is
        // accepted.
        if (oldPriv.isAccepted()) {
            this.owner.postEvent(new pl.obsalix.czateria.backend.event.priv.PrivOpenedEvent(priv, true));
        }
        return oldPriv2 == null;
    }

    public final PrivState setPrivRoom(Room room, String username) {
        PrivState priv = this.openedPrivs.get(username.toLowerCase());
        if (priv != null) {
            priv.setRoom(room);
            priv.setCurrentRoom(room);
            this.owner.getServiceHolder().ifPresent(new RoomUserMessenger(priv, room));
        }
        return priv;
    }

    /**
     * Asks the API client to close the priv (code 4000, subcode 4004), then runs HandleCompletion.
     */
    public final Completable closePriv(String username) {
        if (this.owner.getApiHolder().isPresent()) {
            ServiceClient client = this.owner.getApiHolder().get();
            Message msg = Message.obtain(null, 4000, 0, 0);
            Bundle data = new Bundle();
            data.putString("username", username);
            data.putInt("subcode", 4004);
            msg.setData(data);
            return client.sendRequest(msg).andThen(new HandleCompletion(this, username));
        }
        getPrivState(username).authorizePhotos();
        return CompletableEmpty.INSTANCE;
    }

    /**
     * Returns a new list of accepted privs only, in openedPrivs order (newest first).
     */
    public final ArrayList<PrivState> getActivePrivs() {
        ArrayList<PrivState> list = new ArrayList<>();
        for (PrivState priv : this.openedPrivs.values()) {
            if (priv.isAccepted()) {
                list.add(priv);
            }
        }
        return list;
    }

    /**
     * Returns a live view of the map's values. Iterating it while privs are added or removed
     * throws ConcurrentModificationException.
     */
    public final Collection<PrivState> getPrivStates() {
        return this.openedPrivs.values();
    }

    public final PrivState getPrivState(String username) {
        return this.openedPrivs.get(username.toLowerCase());
    }

    /**
     * Keeps the map entry; it only accepts the invitation and posts its removal event. A missing
     * priv is reported and a stale-invitation toast is shown instead.
     */
    public final void removePrivState(String username) {
        PrivState priv = getPrivState(username);
        if (priv == null) {
            Logger2.report(new Exception("privState is already null for " + username));
            this.owner.postEvent(new pl.obsalix.czateria.comp.main.event.ToastEvent(R.string.stale_invitation));
            return;
        }
        priv.accept();
        this.owner.postEvent(new pl.obsalix.czateria.backend.event.priv.PrivClosedEvent(priv, false));
    }

    /**
     * Counts every stored priv, accepted or not.
     */
    public final boolean hasAtLeastPrivs(int count) {
        return this.openedPrivs.values().size() >= count;
    }

    /**
     * A null priv clears currentPriv but leaves isAnyPopup unchanged. Opening a priv marks it read
     * and drops it from the unread notification set.
     */
    public final void setCurrentPriv(Priv currentPriv2, boolean anyPopup) {
        if (currentPriv2 != null) {
            this.currentPriv = currentPriv2;
            this.isAnyPopup = anyPopup;
            PrivState currentPrivState = getPrivState(currentPriv2.getKeyId());
            if (currentPrivState != null) {
                currentPrivState.setUnread(false);
                if (this.owner.getServiceHolder().isPresent()) {
                    NotificationHelper notifications = CzateriaAndroidService.notificationFactory;
                    String username = currentPrivState.getUsername().toLowerCase();
                    HashSet<String> unread = notifications.privMessages;
                    int size = unread.size();
                    unread.remove(username);
                    // Refresh the notification only when something was actually removed.
                    if (size != unread.size()) {
                        notifications.showNotification(notifications.messageChannelId, true);
                    }
                }
            }
        } else {
            this.currentPriv = null;
        }
        // The 4009 request is sent whenever an API client exists, including when currentPriv2 is
        // null.
        ServiceClient apiClient = (ServiceClient) this.owner.getApiHolder().value;
        if (apiClient != null) {
            Message msg = Message.obtain(null, 4000, 0, 0);
            Bundle data = new Bundle();
            ChatMessageHelper.putObject(data, currentPriv2);
            data.putBoolean("anyPopup", anyPopup);
            data.putInt("subcode", 4009);
            msg.setData(data);
            apiClient.sendRequest(msg).subscribe(AppCompatDelegateHolder.delegate, new androidx.appcompat.widget.i0_2(7));
        }
    }

    /**
     * Skips marking unread when the app is in the foreground, this priv is the current one
     * (case-insensitive) and no popup covers it. A notification is raised only for accepted privs,
     * when a service handler exists, the user's priv-message switch (snpmn) is on and notifications
     * are enabled.
     */
    public final void markPrivOnline(PrivState priv) {
        if (CzateriaApplication.isAppInForeground()) {
            Priv priv2 = this.currentPriv;
            if (priv2 != null && priv2.getKeyId().equalsIgnoreCase(priv.getUsername()) && !this.isAnyPopup) {
                return;
            }
        }
        priv.setUnread(true);
        if (priv.isAccepted()) {
            final ChatServiceHandler handler = (ChatServiceHandler) this.owner.getServiceHolder().value;
            if (handler != null) {
                NotificationHelper notifications = CzateriaAndroidService.notificationFactory;
                String username = priv.getUsername().toLowerCase();
                if (Settings2.getSnpmnFlag() && NotificationManagerCompat.from(CzateriaApplication.instance).areNotificationsEnabled()) {
                    notifications.privMessages.add(username);
                    notifications.showNotification(notifications.messageChannelId, CzateriaApplication.isAppInForeground());
                }
            }
        }
    }

    /**
     * Returns null in two cases. The first is when waiting for acceptance and an unaccepted
     * invitation from this user already exists; that invitation is opened instead. The second is
     * when any priv for the username already exists.
     */
    public final PrivState createPriv(int id_, String username, String avatarId, boolean waitForAcceptance) {
        PrivState priv;
        if (waitForAcceptance) {
            String usernameLowerCase = username.toLowerCase();
            final PrivState privWithUser = this.openedPrivs.get(usernameLowerCase);
            if (privWithUser != null && !privWithUser.isAccepted()) {
                Logger2.log.info("try to open priv with user, with who we already have invitation", new Object[0]);
                openPriv(username).subscribe(new CallbackCompletableObserver(new androidx.appcompat.widget.i0_2(7), new ReplyRunnable(1, username)));
                return null;
            }
        }
        PrivState priv2 = new PrivState(username, waitForAcceptance, id_, avatarId);
        if (addOpenedPriv(priv2)) {
            priv = priv2;
        } else {
            priv = null;
        }
        if (priv == null) {
            return null;
        }
        // Only a newly stored priv reaches the API and client notifications.
        this.owner.getApiHolder().ifPresent(new StateConsumer(1, priv));
        ChatServiceHandler serviceHandler = (ChatServiceHandler) this.owner.getServiceHolder().value;
        if (serviceHandler != null) {
            serviceHandler.sendToClient(ChatMessageHelper.disconnectMessage(priv));
        }
        return priv;
    }

    public final void closeAllPrivs() {
        // Iterates over a copy because removePriv removes entries from openedPrivs. Walking the
        // live entry set would throw ConcurrentModificationException.
        HashSet<Map.Entry<String, PrivState>> entries = new HashSet<>(this.openedPrivs.entrySet());
        for (Map.Entry<String, PrivState> entry : entries) {
            PrivState priv = entry.getValue();
            removePriv(priv.getUsername());
        }
    }

    /**
     * priv is null when no entry existed, and both consumers still run with it.
     */
    public final void removePriv(String username) {
        PrivState priv = this.openedPrivs.remove(username.toLowerCase());
        this.owner.getApiHolder().ifPresent(new RoomUpdateConsumer(1, username));
        this.owner.getServiceHolder().ifPresent(new PrivRemover(username, priv));
    }
}
