package userlist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.Comparator;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.chat.users.ActionData;
import app.chat.users.ActionType;
import app.chat.users.AdapterData;
import app.chat.users.ListUpdateConsumer;
import app.chat.users.NeighborLayout;
import app.chat.users.NeighborhoodActionView;
import app.chat.users.NeighborsUpdater;
import app.chat.users.UserItemView;
import app.ui.util.PolishText;
import pl.obsalix.czateria.backend.service.RoomState;

/**
 * The users-in-room list of ShowUsersInRoom: row 0 is the neighbourhood switch
 * (NeighborhoodActionView), the users (UserItemView) follow in userList. The popup queues its changes
 * on the updater, which hands them to ListUpdateConsumer in batches; search replaces the list with
 * the users whose login holds the query.
 */
public final class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.RowHolder> {
    public static final int HEADER_COUNT = 1;

    public final Context context;
    public final LinearLayoutManager layoutManager;
    public final AdapterData options = new AdapterData();
    public final SortedList<RoomState.User> userList;
    public final NeighborsUpdater updater;

    public UsersAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        options.filterQuery = "";
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);
        userList = new SortedList<>(RoomState.User.class, new UsersCallback(new UserComparator()));
        updater = new NeighborsUpdater(new ListUpdateConsumer(this));
        setHasStableIds(true);
    }

    /** The own login, which sorts first and is never a neighbour, is read anew. */
    public void reset() {
        AppUtils.checkMainThread();
        String username = SessionManager.instance.getUsername();
        updater.query = username == null ? null : username.toLowerCase();
    }

    /** The neighbourhood setting or the room changed: rows are bound again. */
    public void notifyUsersChanged() {
        notifyDataSetChanged();
    }

    /** The search field's query: the whole room is filtered again and the list goes to its top. */
    public void search(String query) {
        options.filterQuery = query == null ? "" : query.toLowerCase();
        updater.actions.add(new ActionData(ActionType.ADD_ALL, null, updater.allUsers));
        updater.actions.add(new ActionData(ActionType.SCROLL_TO_TOP, null, null));
    }

    public boolean passesFilter(RoomState.User user) {
        String query = options.filterQuery;
        String login = user.getLogin().toLowerCase();
        return query.isEmpty() || login.contains(query) || PolishText.removeDiacritics(login).contains(query);
    }

    @Override
    public int getItemViewType(int position) {
        return position < HEADER_COUNT ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        return position < HEADER_COUNT ? 0 : userList.get(position - HEADER_COUNT).hashCode();
    }

    @Override
    public int getItemCount() {
        return HEADER_COUNT + userList.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(viewType == 0 ? new NeighborhoodActionView(context) : new UserItemView(context));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        if (position >= HEADER_COUNT) {
            holder.row.setData(userList.get(position - HEADER_COUNT));
        }
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final NeighborLayout row;

        public RowHolder(NeighborLayout row) {
            super(row);
            this.row = row;
        }
    }

    /** Own login first, then (with neighbours shown) neighbours, then higher level, then login. */
    public final class UserComparator implements Comparator<RoomState.User> {
        @Override
        public int compare(RoomState.User first, RoomState.User second) {
            String login1 = first.getLogin().toLowerCase();
            String login2 = second.getLogin().toLowerCase();
            boolean self1 = login1.equals(updater.query);
            boolean self2 = login2.equals(updater.query);
            if (self1 || self2) {
                return self1 == self2 ? 0 : (self1 ? -1 : 1);
            }
            if (options.shouldShowNeighbors && first.isNeighbor() != second.isNeighbor()) {
                return first.isNeighbor() ? -1 : 1;
            }
            if (first.getLevel() != second.getLevel()) {
                return Integer.compare(second.getLevel(), first.getLevel());
            }
            AppUtils.checkMainThread();
            return PolishText.collator.compare(login1, login2);
        }
    }

    /** Sorted-list changes reach the adapter shifted by the header row. */
    public final class UsersCallback extends SortedList.Callback<RoomState.User> {
        public final Comparator<RoomState.User> comparator;

        public UsersCallback(Comparator<RoomState.User> comparator) {
            this.comparator = comparator;
        }

        @Override
        public int compare(RoomState.User first, RoomState.User second) {
            return comparator.compare(first, second);
        }

        @Override
        public boolean areContentsTheSame(RoomState.User oldItem, RoomState.User newItem) {
            return oldItem.equals(newItem) && oldItem.getPer() == newItem.getPer()
                    && oldItem.isNeighbor() == newItem.isNeighbor() && oldItem.getCard() == newItem.getCard();
        }

        @Override
        public boolean areItemsTheSame(RoomState.User first, RoomState.User second) {
            return first.equals(second);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position + HEADER_COUNT, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position + HEADER_COUNT, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition + HEADER_COUNT, toPosition + HEADER_COUNT);
        }

        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position + HEADER_COUNT, count);
        }
    }
}
