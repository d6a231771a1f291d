package app.callback;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonIOException;

import io.reactivex.functions.Consumer;
import streams.ErrorSource;

import inject.Factory;
import inject.Qualifier;
import inject.Resolver;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import io.reactivex.functions.Function;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.service.message.pojo.ChannelInfo;
import pl.obsalix.czateria.comp.profile.other.Profile;

import app.protocol.MessageFlags;

import chat.pojo.EmptyMessage;

import io.reactivex.Single;

import config.ConfigStore;

import connection.ConnectionConfig;
import connection.ConnectionManager;

import app.registry.Registry;

/**
 * One class backs five interfaces, and each method casts delegate differently, so the object
 * passed in must match the interface the caller uses.
 */
public final class ProfileCallbacks implements OnSuccessListener, Consumer, Function, ErrorSource, Factory {

    public final Object delegate;

    public ProfileCallbacks(Object object) {
        delegate = object;
    }

    @Override
    public void accept(Object t) {
        // Here delegate must be a Profile and t a Set.
        Profile.applyUserRooms((Profile) delegate, (Set) t);
    }

    @Override
    public Object apply(Object obj) {
        // Here delegate must be a RoomsCatalog that maps room names to rooms.
        RoomsCatalog catalog = (RoomsCatalog) delegate;
        // Only the channel at index 0 is read; other channels are ignored.
        HashSet<String> roomNames = ((ChannelInfo) ((EmptyMessage)
                (MessageFlags) obj).getChannels().get(0)).getRoomNames();
        // Sized to the number of names, the most rooms the result can hold.
        HashSet<Room> rooms = new HashSet<>(roomNames.size());
        // names without a known room are skipped
        for (String name : roomNames) {
            Room room = (Room) catalog.roomsByName.get(name);
            if (room != null) {
                rooms.add(room);
            }
        }
        return Single.of(rooms);
    }

    @Override
    public Object fail() {
        // Always throws; here delegate is the exception's message text.
        throw new JsonIOException((String) delegate);
    }

    @Override
    public Object create(Resolver resolver) {
        // The executor is looked up by name, with delegate as the qualifier; the registry is
        // resolved lazily.
        return new ConnectionManager(
                resolver.get(Context.class),
                resolver.get(ConfigStore.class).get(),
                resolver.getSet(ConnectionConfig.class),
                resolver.getLazy(Registry.class),
                (Executor) resolver.getNamed((Qualifier) delegate)
        );
    }

    /**
     * Here delegate is a UnitResultAdapter, so whatever the success callback returns is dropped.
     */
    @Override
    public void onSuccess(Object object) {
        ((UnitResultAdapter) delegate).invoke(object);
    }
}
