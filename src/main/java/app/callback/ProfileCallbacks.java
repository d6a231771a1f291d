/*
 * Routes three kinds of callback to one held object. The set handler passes a set to
 * Profile.updateUserRooms for the held Profile. The mapping function turns a message into a Single
 * of the rooms it names. The success listener hands its result to a held UnitResultAdapter.
 */
package app.callback;

import com.google.android.gms.tasks.OnSuccessListener;

import io.reactivex.functions.Consumer;


import java.util.HashSet;
import java.util.Set;

import io.reactivex.functions.Function;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.service.message.pojo.ChannelInfo;
import pl.obsalix.czateria.comp.profile.other.Profile;

import app.protocol.MessageFlags;

import chat.pojo.EmptyMessage;

import io.reactivex.Single;


/**
 * One class backs three interfaces, and each method casts delegate differently, so the object
 * passed in must match the interface the caller uses.
 */
public final class ProfileCallbacks implements OnSuccessListener, Consumer, Function {

    /**
     * Typed Object because its real type depends on the interface used: Profile, RoomsCatalog or
     * UnitResultAdapter.
     */
    public final Object delegate;

    public ProfileCallbacks(Object object) {
        delegate = object;
    }

    @Override
    public void accept(Object t) {
        Profile.updateUserRooms((Profile) delegate, (Set) t);
    }

    @Override
    public Object apply(Object obj) {
        RoomsCatalog catalog = (RoomsCatalog) delegate;
        HashSet<String> roomNames = ((ChannelInfo) ((EmptyMessage)
                (MessageFlags) obj).getChannels().get(0)).getRoomNames();
        // Sized to the name count, but it may end up smaller, since unknown names are dropped.
        HashSet<Room> rooms = new HashSet<>(roomNames.size());
        // names without a known room are skipped
        for (String name : roomNames) {
            // For example, names {"a", "b"} where only "a" is in roomsByName give a Single of the
            // one room for "a".
            Room room = (Room) catalog.roomsByName.get(name);
            if (room != null) {
                rooms.add(room);
            }
        }
        return Single.just(rooms);
    }

    @Override
    public void onSuccess(Object object) {
        ((UnitResultAdapter) delegate).invoke(object);
    }
}
