package pl.obsalix.czateria.backend.service;

import app.callbacks3.ValueConsumer;
import android.os.Bundle;

import app.location.LocationUtils;
import message.CardUpdateMessage;
import packets.UserUpdate;
import app.settings2.Settings2;
import timber.log.Timber;

public final class MultiConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public MultiConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0: {
                var state = (ChatServiceBase) target;
                var res = (ChatServiceBase.RoutedPacket) arg;
                // A user leaving a room: the room is removed from the user's list, known card info
                // is copied into the packet, then the user leaves room state.
                var userJoin = (UserUpdate) res.packet;
                state.friendsEnemiesState.removeRoomFromUser(userJoin.getUsername(), res.room.getName());
                // findUser runs before removeUser, so it can still find the user in this room.
                var existingUser = state.openedRoomsState.findUser(userJoin.getUsername());
                if (existingUser != null) {
                    userJoin.info = existingUser.getInfo();
                }
                var room = state.openedRoomsState.getRoom(res.room.getId());
                if (room != null) {
                    room.removeUser(userJoin.getUsername());
                }
                break;
            }
            default: {
                var handler = (ChatServiceHandler) target;
                var res = (Bundle) arg;
                var info = handler.connection.getMyUserCard();
                // Nothing is applied or sent while the own user card is null.
                if (info != null) {
                    // Remote config overrides each coordinate, falling back to the current setting
                    // when the key is absent.
                    int overridenLat = Settings2.remoteConfig.getInt("lat", Settings2.instance.latitude);
                    int overridenLon = Settings2.remoteConfig.getInt("lon", Settings2.instance.longitude);
                    // Config is read again with the same key and fallback, so the stored values
                    // equal overridenLat and overridenLon unless the config changes in between.
                    Settings2.instance.latitude = Settings2.remoteConfig.getInt("lat", Settings2.instance.latitude);
                    // The integer and the float from microDegreesToDegrees are updated together so
                    // they stay in step.
                    Settings2.instance.latitudeDegrees = (float) LocationUtils.microDegreesToDegrees(Settings2.instance.latitude);
                    Settings2.instance.longitude = Settings2.remoteConfig.getInt("lon", Settings2.instance.longitude);
                    Settings2.instance.longitudeDegrees = (float) LocationUtils.microDegreesToDegrees(Settings2.instance.longitude);
                    // An update is broadcast only when either coordinate on the card differs from
                    // the configured one.
                    if (info.getLat() != overridenLat || info.getLon() != overridenLon) {
                        var card = handler.connection.getMyUserCard();
                        Timber.d("sendUserLocationUpdate, old (userCard): (%d, %d), from preferences: (%d, %d)",
                                new Object[]{card.getLat(), card.getLon(), overridenLat, overridenLon});
                        handler.broadcast(CardUpdateMessage.withLocation(card, overridenLat, overridenLon), new CardMessageNullLogger(), new m7.a_2(1));
                    }
                }
                break;
            }
        }
    }
}
