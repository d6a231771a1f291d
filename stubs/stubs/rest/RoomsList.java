// Stand-in REST server (stubs/, not app code): the rooms list of the service host
// (GET rooms-list/front), the groups and rooms of stubs/data/rooms.json with the number of users
// now in each room.
package stubs.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RoomsList {
    /** Room id to users in it; the chat stand-in keeps it up to date. */
    public static final Map<Integer, Integer> USERS_COUNT = new ConcurrentHashMap<>();

    private final Store store;

    RoomsList(Store store) {
        this.store = store;
    }

    void front(Request r) throws IOException {
        JsonArray groups = store.read("rooms.json").getAsJsonArray();
        for (JsonElement group : groups)
            for (JsonElement room : group.getAsJsonObject().getAsJsonArray("rooms")) {
                JsonObject o = room.getAsJsonObject();
                o.addProperty("usersCount", USERS_COUNT.getOrDefault(o.get("id").getAsInt(), 0));
            }
        r.json(groups);
    }
}
