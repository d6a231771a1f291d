/*
 * Consumes a RoutedPacket carrying a priv packet and its room, and keeps the opened privs and
 * their events in step. An accepted packet creates a priv for an unknown login, binds it to the
 * room and may raise an invitation notification, then marks it online and updates it. Any other
 * packet updates the priv, and only for types 13, 14, 15 and 18 takes an existing priv offline,
 * posts events and removes it unless it is opened.
 */
package pl.obsalix.czateria.backend.service;

import java.util.HashSet;

import app.callbacks3.ValueConsumer;
import pl.obsalix.czateria.backend.event.priv.BasePrivEvent;
import pl.obsalix.czateria.backend.event.priv.NewPrivMessageReceivedEvent;
import pl.obsalix.czateria.backend.event.priv.PrivAvailableChangeEvent;
import pl.obsalix.czateria.CzateriaApplication;
import app.settings2.Settings2;
import priv.ChannelIdUtils;

/**
 * Handle new entry in {@link ChatServiceBase#openedPrivsState}
 * or change to existing priv entry
 */
public final class PrivUpdateHandler implements ValueConsumer {

    public final ChatServiceBase backend;

    public PrivUpdateHandler(ChatServiceBase s) {
        backend = s;
    }

    @Override
    public final void accept(Object message) {
        ChatServiceBase s = backend;
        ChatServiceBase.RoutedPacket handler = (ChatServiceBase.RoutedPacket) message;
        ChannelIdUtils packet = (ChannelIdUtils) handler.packet;
        int type = packet.getType();
        PrivState state = s.openedPrivsState.getPrivState(packet.getLogin());
        String login;

        // An accepted packet creates the priv first when needed, so the code below always has a
        // non-null state.
        if (packet.isAccepted()) {
            boolean existing = state != null;
            if (state == null) {
                login = packet.getLogin();
                state = s.openedPrivsState.createPriv(s.getUserPermission(login), login, s.getUserIdentifier(login), false);
                s.openedPrivsState.setPrivRoom(handler.room, packet.getLogin());

                Object referent = s.getServiceHolder().value;
                if (referent != null) {
                    ChatServiceHandler c = (ChatServiceHandler) referent;
                    NotificationHelper q = CzateriaAndroidService.notificationFactory;
                    String arg = login.toLowerCase();
                    HashSet set = q.invitations;
                    // The invitation notification is shown only while the remote "spin" flag is
                    // true (default true) and the lower-cased login is new to the set; for example
                    // "Ann" followed by "ann" raises one notification, since the second add leaves
                    // the size unchanged.
                    if (Settings2.remoteConfig.getBoolean("spin", true)) {
                        int k = set.size();
                        set.add(arg);
                        if (k != set.size()) {
                            q.showNotification(q.invitationChannelId, CzateriaApplication.isAppInForeground());
                        }
                    }
                }
            }

            // An availability event is posted only on the offline-to-online transition.
            boolean old = state.isOnline();
            state.setOnline(true);
            if (!old) {
                s.postEvent(new PrivAvailableChangeEvent(state));
            }

            s.openedPrivsState.markPrivOnline(state);
            s.openedPrivsState.updatePriv(packet.getLogin(), packet);
            // A message-received event is posted only for a priv that existed before this packet;
            // a newly created one gets none.
            if (existing) {
                s.postEvent(new NewPrivMessageReceivedEvent(state));
            }
        } else {

            s.openedPrivsState.updatePriv(packet.getLogin(), packet);
            // Types other than 13, 14, 15 and 18 end here with only the update applied.
            if (type != 18) {
                switch (type) {
                    case 13:
                    case 14:
                    case 15:
                        break;
                    default:
                        return;
                }
            }

            if (state != null) {

                // An opened priv is marked online in the list, gets a message-received event and
                // has its attachment cleared before going offline.
                if (state.isOpened()) {
                    s.openedPrivsState.markPrivOnline(state);
                    s.postEvent(new NewPrivMessageReceivedEvent(state));
                    state.setAttachment(null);
                }

                boolean wasOnline = state.isOnline();

                state.setOnline(false);

                if (wasOnline) {
                    s.postEvent(new PrivAvailableChangeEvent(state));
                }

                s.postEvent(BasePrivEvent.createEvent(type, state, true, s.getServiceHolder().isPresent()));
                // Only privs that are not opened are removed, so an open priv keeps its state
                // while offline.
                if (!state.isOpened()) {
                    s.openedPrivsState.removePriv(packet.getLogin());
                }
            }
        }
    }

}
