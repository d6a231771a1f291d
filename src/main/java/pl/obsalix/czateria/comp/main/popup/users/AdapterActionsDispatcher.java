/*
 * Collects list actions and delivers them in batches on the main thread every 300 ms. Callers add
 * ActionData to pendingActions. A self-rescheduling Notifier hands the listener a copy of the
 * batch, clears the list, and posts a sticky NeighborsInRoomChangeEvent when the neighbors set has
 * switched between empty and non-empty.
 */
package pl.obsalix.czateria.comp.main.popup.users;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.util.function.Consumer;

public class AdapterActionsDispatcher {

    private static final int DELAY_MS = 300;

    public final Handler handler;
    public final ArrayList<ActionData> pendingActions;
    public Consumer<ArrayList<ActionData>> listener;
    public boolean neighborsInRoom;
    public String filterQuery;

    public final HashSet users;

    public HashSet neighbors;

    public AdapterActionsDispatcher(Consumer<ArrayList<ActionData>> listener) {
        this.listener = listener;
        users = new HashSet<RoomState.User>();
        neighbors = new HashSet<RoomState.User>();
        pendingActions = new ArrayList<ActionData>();
        handler = new Handler(Looper.getMainLooper());
        // Starts the polling loop right away; from then on, Notifier schedules itself again.
        handler.postDelayed(new Notifier(), DELAY_MS);
    }

    public class Notifier implements Runnable {

        @Override
        public final void run() {
            // With no listener, this return skips the reschedule at the end, so the loop stops for
            // good.
            if (listener == null) {
                return;
            }

            if (!pendingActions.isEmpty()) {
                // Passes a copy so that clearing pendingActions right after does not empty what
                // the listener received.
                listener.accept(new ArrayList<>(pendingActions));
                pendingActions.clear();
                // Neighbor presence is checked again only on passes that delivered a batch.
                boolean inRoom = !neighbors.isEmpty();
                if (neighborsInRoom != inRoom) {
                    EventBus.getDefault().postSticky(new NeighborsInRoomChangeEvent(inRoom));
                    neighborsInRoom = inRoom;
                }
            }
            handler.postDelayed(this, DELAY_MS);
        }
    }

    /**
     * True for a neighbor whose nick differs from filterQuery, ignoring case; a null filterQuery
     * makes this true for every neighbor.
     */
    public final boolean isNeighborOutsideFilter(RoomState.User user) {
        return user.isNeighbor() && !user.getNick().equalsIgnoreCase(filterQuery);
    }
}
