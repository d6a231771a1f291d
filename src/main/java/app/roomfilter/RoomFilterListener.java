/*
 * Filters a RoomsAdapter's room list by a text query. Each value passed to accept is a query
 * string; the adapter's sorted list is replaced with the matching rooms from its full rooms list,
 * and the recycler view scrolls back to the top.
 */
package app.roomfilter;

import androidx.recyclerview.widget.SortedList;

import java.util.ArrayList;

import app.callbacks3.ValueConsumer;
import app.ui.util.PolishText;

import rooms.ui.RoomsAdapter;

import pl.obsalix.czateria.backend.api.pojo.Room;

import logging.Logger2;

public final class RoomFilterListener implements ValueConsumer {
    public final RoomsAdapter owner;

    public RoomFilterListener(RoomsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        // The value must be a String; the lowercased query is stored on the adapter, and an empty
        // query restores a copy of the complete list.
        String query = (String) value;
        ArrayList<Room> sourceList = this.owner.rooms;
        RoomsAdapter adapter = this.owner;
        SortedList<Room> targetList = adapter.sortedList;
        Logger2.writer.log("setFilteringQuery: %s", new Object[]{query});
        adapter.searchQuery = query.toLowerCase();
        if (adapter.searchQuery.isEmpty()) {
            targetList.replaceAll(new ArrayList<>(sourceList));
            adapter.recyclerView.scrollToPosition(0);
            return;
        }
        ArrayList<Room> roomsToCompare = new ArrayList<>();
        for (Room room : sourceList) {
            // A room matches when its lowercased name, or that name after
            // PolishText.removeDiacritics, contains the query; the query itself is only
            // lowercased. Example: "Kraków" becomes "kraków" and matches a room named "Kraków
            // Centrum".
            if (adapter.searchQuery.isEmpty() || room.getName().toLowerCase().contains(adapter.searchQuery) || PolishText.removeDiacritics(room.getName().toLowerCase()).contains(adapter.searchQuery)) {
                roomsToCompare.add(room);
            }
        }
        targetList.replaceAll(roomsToCompare);
        adapter.recyclerView.scrollToPosition(0);
    }
}
