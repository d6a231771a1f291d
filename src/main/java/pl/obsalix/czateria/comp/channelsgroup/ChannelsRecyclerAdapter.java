/*
 * Adapter for a grid of ChannelsGroupItem tiles, working in one of two modes fixed at
 * construction. In plain mode the rooms list is the data: setRooms replaces it and notifies the
 * whole adapter. In sorted mode the SortedList is the data: setFilter picks rooms from the public
 * rooms list by name. replaceAll then lets SortedListAdapterCallback send fine-grained
 * notifications, ordered by a collator comparison of pl-PL lowercased names. Each tile is built
 * with the size computed in the constructor and gets categoryName before every bind.
 */
package pl.obsalix.czateria.comp.channelsgroup;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import pl.obsalix.czateria.backend.api.pojo.Room;
import androidx.recyclerview.widget.SortedListAdapterCallback;
import pl.obsalix.czateria.util.ScreenUtils;
import pl.obsalix.czateria.util.StringUtils;

import timber.log.Timber;

public class ChannelsRecyclerAdapter extends RecyclerView.Adapter {

    private final boolean showCloseButton;
    public RecyclerView recyclerView;
    private final Locale locale = new Locale("pl", "PL");
    public List<Room> rooms = new ArrayList<>();
    /**
     * Tile height is width divided by this: a 178 px wide tile gets (int)(178 / 1.7788) = 100 px.
     */
    private double heightRatio = 1.7788;
    private String filterQuery = "";
    private Context context;
    private int itemWidth;
    private int itemHeight;
    private final ChannelsGroupItem.CLICK_CONTEXT clickContext;
    public final boolean useSortedList;
    private final Comparator<Room> comparator;
    public final SortedList<Room> sortedRooms;
    String categoryName;

    /**
     * Links the SortedList to this adapter: order comes from the comparator and identity from the
     * room id. A change notification is sent only when user count or status differs.
     */
    class RoomListCallback extends SortedListAdapterCallback {

        private final Comparator<Room> comparator;

        RoomListCallback(RecyclerView.Adapter adapter, final Comparator<Room> comparator) {
            super(adapter);
            this.comparator = comparator;
        }

        @Override
        public int compare(Object r1, Object r2) {
            return comparator.compare((Room) r1, (Room) r2);
        }

        @Override
        public final boolean areContentsTheSame(Object item1, Object item2) {
            // Items compare room ids; contents compare what a refresh changes, as RoomsCatalog does.
            return ((Room) item1).getUsersCount() == ((Room) item2).getUsersCount()
                    && ((Room) item1).getStatus() == ((Room) item2).getStatus();
        }

        @Override
        public final boolean areItemsTheSame(Object r1, Object r2) {
            return ((Room) r1).getId() == ((Room) r2).getId();
        }
    }

    /**
     * Lowercases with the pl-PL locale before the collator comparison, so case alone does not
     * decide the order.
     */
    class RoomComparator implements Comparator {

        @Override
        public int compare(Object object1, Object object2) {
            Room p1 = (Room) object1;
            Room p2 = (Room) object2;
            String name1 = p1.getName().toLowerCase(locale);
            String name2 = p2.getName().toLowerCase(locale);
            //ascending order
            return StringUtils.getCollator().compare(name1, name2);
        }
    }

    public ChannelsRecyclerAdapter(Context context, int itemSize, boolean showCloseButton, final ChannelsGroupItem.CLICK_CONTEXT clickContext, final boolean useSortedList) {
        this.context = context;
        // itemSize is converted from dp to pixels once here, so both tile dimensions stay fixed
        // for the adapter's lifetime.
        float itemWidthPixels = ScreenUtils.dpToPx(context, (float) itemSize);
        this.itemWidth = (int) (itemWidthPixels);
        this.itemHeight = (int) (itemWidth / heightRatio);
        this.showCloseButton = showCloseButton;
        this.clickContext = clickContext;
        this.useSortedList = useSortedList;
        this.comparator = new RoomComparator();
        this.sortedRooms = new SortedList<>(Room.class, new RoomListCallback(this, this.comparator));
        // Stable ids are the room ids, so rooms in one list need distinct ids.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        final Room room = useSortedList ? sortedRooms.get(position) : rooms.get(position);
        return room.getId();
    }

    @Override
    public int getItemCount() {
        return useSortedList ? sortedRooms.size() : rooms.size();
    }

    /**
     * Copies the elements into the existing list, so later changes to roomList do not reach the
     * adapter.
     */
    public final void setRooms(Collection<Room> roomList) {
        if (useSortedList) {
            // In sorted mode the displayed data is sortedRooms, which this method does not touch.
            throw new IllegalCallException();
        }

        Timber.d("setRoomsList: %s", roomList);
        rooms.clear();
        rooms.addAll(roomList);

        notifyDataSetChanged();
    }

    public class IllegalCallException extends IllegalStateException {
        public IllegalCallException() {
            super("Illegal call exception");
        }
    }

    public final void clearRooms() {
        sortedRooms.clear();
        rooms.clear();

        // In sorted mode SortedList.clear already notifies through its callback, so a full
        // notification is needed only for the plain list.
        if (!useSortedList) {
            notifyDataSetChanged();
        }
    }

    public void setFilter(String query) {
        Timber.d("setFilteringQuery: %s", query);
        // An empty query shows every room. Otherwise a room matches when the query is contained in
        // its lowercased name, or in that name after removeDiacritics.
        filterQuery = query.toLowerCase();

        if (filterQuery.isEmpty()) {
            showRooms(new ArrayList(rooms));
        } else {
            showRooms(filterRooms());
        }
    }

    private List<Room> filterRooms() {
        List<Room> result = new ArrayList<>();

        for (Room room : rooms) {
            final boolean add =
                filterQuery.isEmpty() ||
                room.getName().toLowerCase().contains(filterQuery) ||
                StringUtils.removeDiacritics(room.getName().toLowerCase()).contains(filterQuery);

            if (add)
                result.add(room);
        }

        return result;
    }

    /** Shows the rooms list. The list will be ordered alphabetically. */
    private void showRooms(final List<Room> entries) {
        // replaceAll compares against the current contents through RoomListCallback, then the grid
        // jumps to the top. The caller must have assigned recyclerView beforehand.
        sortedRooms.replaceAll(entries);
        recyclerView.scrollToPosition(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChannelsGroupItem chatterItem = new ChannelsGroupItem(context, itemWidth, itemHeight, showCloseButton, clickContext);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(chatterItem);
        Timber.d("onCreateViewHolder", new Object[0]);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder ourHolder = (ViewHolder) holder;
        final Room room = useSortedList ? sortedRooms.get(position) : rooms.get(position);

        Timber.d("onBindViewHolder: %s", room);

        // Tiles are recycled, so the category is set before setRoom on each bind; when this
        // adapter has none, a tile keeps any earlier value.
        if (categoryName != null) {
            ourHolder.item.categoryName = categoryName;
        }

        ourHolder.item.setRoom(room);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ChannelsGroupItem item;

        ViewHolder(ChannelsGroupItem item) {
            super(item);
            this.item = item;
        }
    }
}
