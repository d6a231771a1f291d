/*
 * Supplies RoomTileView tiles to a RecyclerView from one of two stores chosen at construction. One
 * is a plain list replaced wholesale by setRooms; the other is a SortedList ordered by Polish
 * collation of lower-cased names. Each read method checks useSortedList and uses the matching
 * store. Tile size is derived once from the requested width in dp. Item ids are room ids, which
 * lets the RecyclerView keep tiles stable across updates.
 */
package rooms.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Locale;

import androidx.recyclerview.widget.SortedListAdapterCallback;

import logging.Logger;

import pl.obsalix.czateria.backend.api.pojo.Room;

import app.chat.bridge.AppUtils;

import app.ui.util.DisplayUtils;
import app.ui.util.PolishText;

public final class RoomsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public final Locale locale = new Locale("pl", "PL");
    public final ArrayList<Room> rooms = new ArrayList<>();
    public final SortedList<Room> sortedList;
    public final Context context;
    public final int itemWidth;
    public final int itemHeight;
    public final boolean showStars;
    public RecyclerView recyclerView;
    public final RoomTileView.RoomListType source;
    public final boolean useSortedList;
    public String searchQuery = "";
    public String categoryName;

    public RoomsAdapter(Context context, int itemWidthDp, boolean showStars, RoomTileView.RoomListType source, boolean useSortedList) {
        this.context = context;
        itemWidth = (int) DisplayUtils.dpToPx(context, itemWidthDp);
        // Height keeps a 1.7788 width-to-height ratio and is truncated: a 320 px wide tile gets
        // 320 / 1.7788 = 179.9, so 179 px.
        itemHeight = (int) (itemWidth / 1.7788);
        this.showStars = showStars;
        this.source = source;
        this.useSortedList = useSortedList;

        PolishNameComparator nameComparator = new PolishNameComparator();
        sortedList = new SortedList<>(Room.class, new RoomsDiffCallback(this, nameComparator));

        // Stable ids require every room id in the current store to be unique.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return (useSortedList ? sortedList.get(position) : rooms.get(position)).getId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoomTileView roomTileView = new RoomTileView(context, itemWidth, itemHeight, showStars, source);
        Logger.instance.log("onCreateViewHolder");
        return new RoomViewHolder(roomTileView);
    }

    public final class RoomViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public final RoomTileView tile;

        public RoomViewHolder(RoomTileView binding) {
            super(binding);
            this.tile = binding;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RoomViewHolder viewHolder = (RoomViewHolder) holder;
        Room room = (useSortedList ? sortedList.get(position) : rooms.get(position));
        Logger.instance.log("onBindViewHolder: %s", room);

        // categoryName is set on the tile before setRoom so that getCategoryName uses it; without
        // it the tile keeps whatever roomCategory it already had.
        if (categoryName != null) {
            viewHolder.tile.roomCategory = categoryName;
            viewHolder.tile.setRoom(room);
        } else {
            viewHolder.tile.setRoom(room);
        }
    }

    @Override
    public int getItemCount() {
        return useSortedList ? sortedList.size() : rooms.size();
    }

    public void setRooms(Collection<Room> rooms) {
        // setRooms works only in list mode; in sorted mode it throws IllegalCallException before
        // changing anything.
        if (useSortedList) {
            throw new IllegalCallException();
        }
        Logger.instance.log("setRoomsList: %s", rooms);
        this.rooms.clear();
        this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    public final class PolishNameComparator implements Comparator<Room> {

        @Override
        public int compare(Room o1, Room o2) {
            // Names are lower-cased with the pl-PL locale and then compared by the shared
            // PolishText collator after AppUtils.checkMainThread.
            String first = o1.getName().toLowerCase(locale);
            String second = o2.getName().toLowerCase(locale);
            AppUtils.checkMainThread();
            return PolishText.collator.compare(first, second);
        }
    }

    public void clearRooms() {
        // In sorted mode, SortedList.clear reports the removals to the adapter through
        // RoomsDiffCallback, so only list mode needs notifyDataSetChanged.
        sortedList.clear();
        rooms.clear();
        if (useSortedList) {
            return;
        }
        notifyDataSetChanged();
    }

    public static final class RoomsDiffCallback extends SortedListAdapterCallback {

        public final PolishNameComparator nameComparator;

        public RoomsDiffCallback(RoomsAdapter adapter, PolishNameComparator comparator) {
            super(adapter);
            nameComparator = comparator;
        }

        @Override
        public int compare(Object o1, Object o2) {
            return nameComparator.compare((Room) o1, (Room) o2);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Content equality is judged by id alone, so SortedList updates do not redraw a room
            // whose name or other fields change under the same id.
            return (((Room) oldItem).getId() == ((Room) newItem).getId());
        }


        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return (((Room) oldItem).getId() == ((Room) newItem).getId());
        }

    }

    public static final class IllegalCallException extends IllegalStateException {
        public IllegalCallException() {
            super("Illegal call exception");
        }
    }
}
