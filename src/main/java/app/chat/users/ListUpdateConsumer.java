package app.chat.users;

import androidx.recyclerview.widget.SortedList;

import java.util.ArrayList;
import java.util.Set;

import app.callbacks3.ValueConsumer;
import pl.obsalix.czateria.backend.service.RoomState;

/**
 * Applies a batch of list actions to the adapter's user list in one merge pass.
 */
public final class ListUpdateConsumer implements ValueConsumer {

    public final UsersAdapter adapter;

    public ListUpdateConsumer(UsersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object actionsObject) {
        //noinspection unchecked
        ArrayList<ActionData> actions = (ArrayList<ActionData>)actionsObject;

        SortedList<RoomState.User> userList = adapter.userList;
        UsersFilter filter = adapter.filter;

        // Only actions from the last ADD_ALL onwards matter
        int lastGlobalUpdateIndex = -1;
        // Scans backwards for the last ADD_ALL. Index 0 is not checked because falling back to 0
        // gives the same start anyway.
        for (int i = actions.size() - 1; i > 0; i--) {
            ActionData action = actions.get(i);
            if (action.type == ActionType.ADD_ALL) {
                lastGlobalUpdateIndex = i;
                break;
            }
        }

        if (lastGlobalUpdateIndex == -1) {
            lastGlobalUpdateIndex = 0;
        }

        // ADD_ALL sets are filtered before merging starts. With an empty filter every item is
        // kept.
        for (int i = lastGlobalUpdateIndex; i < actions.size(); i++) {
            ActionData action = actions.get(i);

            if (action.type == ActionType.ADD_ALL) {
                Set<RoomState.User> items = action.items;
                ArrayList<RoomState.User> filtered = filter.users.isEmpty() ? new ArrayList<>(items) : new ArrayList<>();
                if (!filter.users.isEmpty()) {
                    for (RoomState.User u : items){
                        if (adapter.passesFilter(u)) {
                            filtered.add(u);
                        }
                    }
                }
                action.filteredItems = filtered;
            }
        }

        //Start merging updates
        userList.beginBatchedUpdates();

        // Actions before the start index are never applied.
        for (int i = lastGlobalUpdateIndex; i < actions.size(); i++) {
            ActionData action = actions.get(i);

            ActionType actionType = action.type;

            RoomState.User user = action.item;

            switch (actionType) {

                case UPDATE:
                case ADD:
                    // UPDATE and ADD share one path. A user that fails the filter is skipped here,
                    // not removed from the list.
                    if (adapter.passesFilter(user)) {
                        userList.add(user);
                    }
                    break;

                case ADD_ALL:
                    userList.replaceAll(action.filteredItems);
                    break;

                case REMOVE:
                    userList.remove(user);
                    break;

                case REMOVE_ALL:
                    userList.clear();
                    break;
            }
        }

        userList.endBatchedUpdates(); // Stop merging updates

        // SCROLL_TO_TOP is looked for across the whole batch, including actions before the last
        // ADD_ALL. It is applied only after merging ends.
        for (int i = 0; i < actions.size(); i++) {
            if (actions.get(i).type == ActionType.SCROLL_TO_TOP) {
                adapter.layoutManager.scrollToPosition(0);
            }
        }
    }
}
