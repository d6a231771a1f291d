package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;

import app.chat.bridge.AppUtils;
import app.chat.messages.ChatMessageHelper;
import message.UsernameMessage;
import packets.RemoveUser;
import priv.ChannelIdUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import timber.log.Timber;

public final class PrivMessageHandler implements ValueConsumer {
    public final int kind;
    public final Object target;

    public PrivMessageHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                var service = (ChatServiceHandler) target;
                var msg = (ChannelIdUtils) ChatMessageHelper.getObject((Bundle) arg, ChannelIdUtils.class);
                var username = msg.getUsername();
                // Type 18 puts the lowercased name in activeKeys; PrivMessageFilter then returns
                // true for that user before forwarding anything.
                if (msg.getType() == 18) {
                    service.activeKeys.add(username.toLowerCase());
                }
                // Chat messages to an enemy or ignored user are not sent; the client gets a Polish
                // system message naming the list instead.
                if (msg.isChatMessage() &&
                        (service.connection.friendsEnemiesState.isEnemy(username) || service.connection.friendsEnemiesState.isIgnored(username))) {
                    service.sendToClient(
                            ChatMessageHelper.chatMessage(null, username,
                                    AppUtils.gson.i(ChannelIdUtils.systemMessage(username, "~Nie możesz rozmawiać z osobą, która jest na Twojej liście " + (service.connection.friendsEnemiesState.isEnemy(username) ? "wrogów" : "ignorowanych"))))
                    );
                } else {
                    // With no priv, or a priv without a connection, a new priv is opened through
                    // any connected room that lists the user.
                    PrivState priv = service.connection.openedPrivsState.findPriv(username);
                    if (priv == null || priv.getConnection() == null) {
                        var targetRs = service.connection.openedRoomsState.findRoomWithUser(username);
                        if (targetRs != null && targetRs.isConnected()) {
                            priv = service.connection.openedPrivsState.openPriv(targetRs.getConnection(), username);
                            if (priv == null) {
                                // A null from openPriv is reported and the message is dropped,
                                // skipping the log below.
                                Timber.e(new Exception("PrivState is null, recipient = " + username + ", rs = " + targetRs.getConnection()));
                                return;
                            }
                            service.deliverPrivMessage(priv, msg);
                        } else if (service.appState.state.isLoggedIn()) {
                            // queue the message; only the first queued one asks about the user
                            HashMap<String, List<ChannelIdUtils>> pendingMessages = service.pendingMessages;
                            List<ChannelIdUtils> msgs = pendingMessages.get(username.toLowerCase());
                            if (msgs != null) {
                                msgs.add(msg);
                            } else {
                                // First message for this user: the list is keyed by the lowercased
                                // name like every lookup, and only this message asks the normal
                                // room about the user.
                                if ((msgs = pendingMessages.get(username.toLowerCase())) == null) {
                                    pendingMessages.put(username.toLowerCase(), msgs = new ArrayList<>());
                                }
                                msgs.add(msg);
                                service.sendPacket(service.findNormalRoom(), new UsernameMessage(username));
                            }
                        } else {
                            // Logged out and no connected room has the user, so the client is told
                            // at once that the user is unavailable.
                            service.sendToClient(ChatMessageHelper.chatMessage(null, username,
                                    AppUtils.gson.i(ChannelIdUtils.unavailableMessage(username))));
                        }
                        // Logged whenever no usable priv existed, whether the message was
                        // delivered, queued or refused.
                        Timber.i("No opened priv with user ".concat(username), new Object[0]);
                    } else {
                        service.deliverPrivMessage(priv, msg);
                    }
                }
                break;
            }
            default: {
                var service = (ChatServiceBase) target;
                // The routed packet must be a RemoveUser, or the cast throws.
                var packet = (RemoveUser) ((ChatServiceBase.RoutedPacket) arg).packet;
                service.friendsEnemiesState.removeUser(packet.getUsername());
                break;
            }
        }
    }
}
