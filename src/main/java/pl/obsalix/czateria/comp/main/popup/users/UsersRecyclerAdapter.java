/*
 * RecyclerView adapter for the users popup. Position 0 is the NeighborhoodActionItem header, and
 * later positions show users from a SortedList ordered by UserComparator, offset by headerCount.
 * allUsers keeps the whole room, while users keeps only the entries matching the current filter;
 * replaceUsers and setFilter rebuild the visible list from allUsers. neighbors holds
 * neighbor-flagged users other than the current user, and its emptiness is announced as a sticky
 * NeighborsInRoomChangeEvent for the header.
 */
package pl.obsalix.czateria.comp.main.popup.users;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.service.RoomState.User;
import androidx.recyclerview.widget.SortedListAdapterCallback;
import pl.obsalix.czateria.util.StringUtils;

import timber.log.Timber;

public class UsersRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Lowercased with the Polish locale so it compares equal to lowercased logins in the
     * comparator and neighbor check.
     */
    private String myUsername;
    private final Locale locale = new Locale("pl", "PL");
    /**
     * When true, neighbors sort ahead of non-neighbors, after the current user.
     */
    boolean neighborsFirst;
    private Context context;
    /**
     * Kept lowercase; empty means every user is shown.
     */
    private String filter = "";
    /**
     * Number of header rows before the first user; subtracted to turn an adapter position into a
     * users index.
     */
    private int headerCount = 1;
    private final RecyclerView recyclerView;
    private final Comparator<User> comparator;
    final SortedList<User> users;
    final Set<User> allUsers;
    /**
     * Replaced as a whole by replaceUsers and grown by addUser.
     */
    Set<User> neighbors;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Item item = viewType == ViewType.NEIGHBORHOOD_ITEM.ordinal() ? new NeighborhoodActionItem(context) : new UserItem(context);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The header row has no model, so only user rows are bound.
        if (vh.isUserItem)
            vh.bind(this.users.get(position - headerCount));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private Item item;
        private boolean isUserItem;

        ViewHolder(Item itemView) {
            super(itemView);
            this.item = itemView;
            this.isUserItem = itemView instanceof UserItem;
        }

        final void bind(User user) {
            this.item.setData(user);
        }
    }

    class UserComparator implements Comparator {
        private UserComparator() {

        }

        @Override
        public int compare(Object object1, Object object2) {
            User user = (User) object1;
            User user2 = (User) object2;
            String username = user.login.toLowerCase(locale);
            boolean isUser1userMyself = username.equals(myUsername);
            boolean isUser2userMyself = user2.login.toLowerCase(locale).equals(myUsername);
            if (isUser1userMyself && isUser2userMyself)
                return 0;
            else if (isUser1userMyself)
                return -1;
            else if (isUser2userMyself)
                return 1;
            else if (neighborsFirst && user.isNeighbor != user2.isNeighbor)
                return Boolean.compare(user2.isNeighbor, user.isNeighbor);
            else if (user.getLevel() == user2.getLevel())
                return StringUtils.getCollator().compare(username, user2.login.toLowerCase(locale));
            else
                return Integer.compare(user2.getLevel(), user.getLevel());
        }
    }

    class UserListCallback extends SortedListAdapterCallback {
        private final Comparator<User> comparator;

        UserListCallback(RecyclerView.Adapter adapter, Comparator<User> comparator) {
            super(adapter);
            this.comparator = comparator;
        }

        @Override
        public int compare(Object object1, Object object2) {
            return this.comparator.compare((User) object1, (User) object2);
        }

        @Override
        public final boolean areContentsTheSame(Object object1, Object object2) {
            User o1 = (User) object1;
            User o2 = (User) object2;
            // Besides identity, emotion, per, hasPriv and isNeighbor are compared, so a change in
            // any of them makes SortedList rebind that row.
            return o2.equals(o1) && (o2.emotion == o1.emotion && o2.per == o1.per && o2.hasPriv == o1.hasPriv && o2.isNeighbor == o1.isNeighbor);
        }

        @Override
        public final boolean areItemsTheSame(Object object1, Object object2) {
            return ((User) object1).equals((User) object2);
        }
    }

    UsersRecyclerAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        recyclerView.setItemAnimator(null);
        this.comparator = new UserComparator();
        // SortedListAdapterCallback turns SortedList inserts, moves and changes into this
        // adapter's notify calls.
        this.users = new SortedList<>(User.class, new UserListCallback(this, this.comparator));
        this.allUsers = new HashSet<>();
        this.neighbors = new HashSet<>();

        // Stable ids: the header uses its ViewType ordinal, and users use their hashCode.
        this.setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ViewType.NEIGHBORHOOD_ITEM.ordinal() : ViewType.USER_ITEM.ordinal();
    }

    @Override
    public long getItemId(int position) {
        return position == 0 ? ViewType.NEIGHBORHOOD_ITEM.ordinal() : users.get(position - headerCount).hashCode();
    }

    @Override
    public int getItemCount() {
        return this.headerCount + (this.users.size());
    }

    final void replaceUsers(List<User> users) {
        // Must come first: the comparator used during replaceAll and the neighbor check both read
        // myUsername.
        refreshMyUsername();
        this.users.replaceAll(users);
        this.allUsers.clear();
        this.allUsers.addAll(users);
        this.neighbors = findNeighbors(users);
        // Posted sticky so a header that registers later still learns whether neighbors exist.
        EventBus.getDefault().postSticky(new NeighborsInRoomChangeEvent(!this.neighbors.isEmpty()));
        // The full list was just inserted; an active filter then narrows it to the matching
        // subset.
        if (!filter.isEmpty())
            replaceVisibleUsers(getFilteredUsers());
    }

    private void replaceVisibleUsers(List<User> users) {
        this.users.replaceAll(users);
        scrollToTop();
    }

    final void scrollToTop() {
        this.recyclerView.scrollToPosition(0);
    }

    final void addUser(User user) {
        // Only allUsers and neighbors change; the sorted list picks the user up on the next
        // replaceUsers or setFilter. The event fires only when the first neighbor appears.
        this.allUsers.add(user);
        if (isNeighbor(user)) {
            if (neighbors.isEmpty())
                EventBus.getDefault().postSticky(new NeighborsInRoomChangeEvent(true));
            this.neighbors.add(user);
        }
    }

    void setFilter(String filter) {
        // Lowercased with the default locale, while the comparator uses the Polish locale.
        this.filter = filter.toLowerCase();
        if (this.filter.isEmpty())
            replaceVisibleUsers(new ArrayList<>(allUsers));
        else
            replaceVisibleUsers(getFilteredUsers());
    }

    private List<User> getFilteredUsers() {
        List<User> result = new ArrayList<>();
        for (User user : allUsers) {
            if (matchesFilter(user))
                result.add(user);
        }
        return result;
    }

    final boolean matchesFilter(User user) {
        // A login matches when its lowercase form, or that form passed through
        // StringUtils.removeDiacritics, contains the filter. For example, filter "as" matches
        // "Kasia".
        return (filter.isEmpty() ||
                user.login.toLowerCase().contains(filter) ||
                StringUtils.removeDiacritics(user.login.toLowerCase()).contains(filter));
    }

    final void refreshMyUsername() {
        Timber.d("refreshMyUsername", new Object[0]);
        // The username from the content provider is lowercased with the same locale as the logins.
        this.myUsername = CzateriaContentProvider.getInstance().getUsername().toLowerCase(locale);
    }

    private Set<User> findNeighbors(List<User> users) {
        Set<User> result = new HashSet<>();
        for (int i = 0; i < users.size(); i++) {
            User user = users.get(i);
            if (isNeighbor(user))
                result.add(user);
        }
        return result;
    }

    private boolean isNeighbor(User user) {
        // The current user never counts as a neighbor, so the own row cannot by itself trigger the
        // neighbors-present event.
        return user.isNeighbor && !user.login.equalsIgnoreCase(myUsername);
    }

    enum ViewType {
        NEIGHBORHOOD_ITEM, USER_ITEM
    }
}
