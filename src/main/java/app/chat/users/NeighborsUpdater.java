/*
 * Batches list changes and delivers them on the main thread every 300 ms. Changes collect in
 * actions. UpdateTask, first scheduled from the constructor, hands the listener a copy of the
 * batch and clears it. It posts a sticky NeighborsInRoomChangeEvent only when the emptiness of
 * filteredUsers differs from what was last announced.
 */
package app.chat.users;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;

import pl.obsalix.czateria.backend.service.RoomState;

public final class NeighborsUpdater {
    public final HashSet<RoomState.User> allUsers = new HashSet<>();
    public final ArrayList<ActionData> actions = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ListUpdateConsumer listener;
    public boolean neighborsShown = false;
    public String query;
    public HashSet<RoomState.User> filteredUsers = new HashSet<>();

    public NeighborsUpdater(ListUpdateConsumer listener) {
        this.listener = listener;
        this.handler.postDelayed(new UpdateTask(), 300L);
    }

    public final boolean matches(RoomState.User user) {
        // A null query never equals a login, so every neighbor matches; otherwise the neighbor
        // whose login equals the query, ignoring case, is excluded.
        return user.isNeighbor() && !user.getLogin().equalsIgnoreCase(this.query);
    }

    public final class UpdateTask implements Runnable {
        @Override
        public final void run() {
            NeighborsUpdater updater = NeighborsUpdater.this;
            ArrayList pendingItems = updater.actions;
            // A null listener returns before rescheduling, so the loop stops for good.
            if (updater.listener == null) return;
            if (!pendingItems.isEmpty()) {
                // A copy is passed so clearing the queue next does not empty the listener's list.
                updater.listener.accept(new ArrayList<>(pendingItems));
                pendingItems.clear();
                boolean shouldNotify = !updater.filteredUsers.isEmpty();
                if (updater.neighborsShown != shouldNotify) {
                    EventBus.getDefault().postSticky(new NeighborsInRoomChangeEvent(shouldNotify));
                    updater.neighborsShown = shouldNotify;
                }
            }
            updater.handler.postDelayed(this, 300L);
        }

    }
}
