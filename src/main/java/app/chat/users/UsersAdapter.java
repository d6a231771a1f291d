package app.chat.users;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import app.chat.bridge.SessionManager;
import app.ui.util.PolishText;

import pl.obsalix.czateria.backend.service.RoomState;

/**
 * Users of the current room in the users popup: the neighborhood switch as the first row, then
 * the users, the own nick first, neighbors next while they are shown, then by level and nick.
 * Changes reach the list in batches through the updater (ListUpdateConsumer).
 */
public final class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.ItemHolder> {
    public static final int TYPE_NEIGHBORHOOD = 0;
    public static final int TYPE_USER = 1;

    public final Context context;
    public final LinearLayoutManager layoutManager;
    public final UsersFilter filter = new UsersFilter();
    public final Options options = new Options();
    public final SortedList<RoomState.User> userList;
    public final NeighborsUpdater updater;

    public UsersAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.userList = new SortedList<>(RoomState.User.class, new UserCallback(this));
        this.updater = new NeighborsUpdater(new ListUpdateConsumer(this));
        setHasStableIds(true);
    }

    /** Neighbors shown (the neighborhood setting). */
    public static final class Options {
        public boolean enabled;
    }

    public final boolean passesFilter(RoomState.User user) {
        String query = filter.users;
        if (query.isEmpty()) {
            return true;
        }
        String login = user.getLogin().toLowerCase();
        return login.contains(query) || PolishText.removeDiacritics(login).contains(query);
    }

    /** The search consumer of the popup's search field: shows the users whose nick holds it. */
    public final void search(String query) {
        filter.users = query == null ? "" : query.toLowerCase();
        updater.actions.add(new ActionData(ActionType.ADD_ALL, null, updater.allUsers));
        updater.actions.add(new ActionData(ActionType.SCROLL_TO_TOP, null, null));
    }

    /** Empties the list and drops the actions not yet applied. */
    public final void reset() {
        updater.actions.clear();
        userList.clear();
    }

    public final void notifyUsersChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_NEIGHBORHOOD : TYPE_USER;
    }

    @Override
    public long getItemId(int position) {
        return position == 0 ? -1L : userList.get(position - 1).getLogin().toLowerCase().hashCode();
    }

    @Override
    public int getItemCount() {
        return 1 + userList.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(viewType == TYPE_NEIGHBORHOOD ? new NeighborhoodActionView(context) : new UserItemView(context));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.item.setData(position == 0 ? null : userList.get(position - 1));
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final NeighborLayout item;

        public ItemHolder(NeighborLayout item) {
            super(item);
            this.item = item;
        }
    }

    public static final class UserCallback extends SortedListAdapterCallback<RoomState.User> {
        public final UsersAdapter adapter;

        public UserCallback(UsersAdapter adapter) {
            super(adapter);
            this.adapter = adapter;
        }

        // SortedList reports positions of the users; the neighborhood row sits before them.
        @Override
        public void onInserted(int position, int count) {
            adapter.notifyItemRangeInserted(position + 1, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            adapter.notifyItemRangeRemoved(position + 1, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            adapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }

        @Override
        public void onChanged(int position, int count) {
            adapter.notifyItemRangeChanged(position + 1, count);
        }

        @Override
        public int compare(RoomState.User first, RoomState.User second) {
            boolean firstSelf = SessionManager.instance.isCurrentUser(first.getLogin());
            boolean secondSelf = SessionManager.instance.isCurrentUser(second.getLogin());
            if (firstSelf != secondSelf) {
                return firstSelf ? -1 : 1;
            }
            if (adapter.options.enabled && first.isNeighbor() != second.isNeighbor()) {
                return first.isNeighbor() ? -1 : 1;
            }
            if (first.getLevel() != second.getLevel()) {
                return Integer.compare(second.getLevel(), first.getLevel());
            }
            return PolishText.collator.compare(first.getLogin().toLowerCase(), second.getLogin().toLowerCase());
        }

        @Override
        public boolean areContentsTheSame(RoomState.User oldItem, RoomState.User newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(RoomState.User first, RoomState.User second) {
            return first.getLogin().equalsIgnoreCase(second.getLogin());
        }
    }
}
