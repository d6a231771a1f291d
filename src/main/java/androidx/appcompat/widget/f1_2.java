package androidx.appcompat.widget;

import app.ui.tabs.FriendsFragment;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

/**
 * R8 merged lambdas; id picks the body and captured is the object it runs on.
 * 1: FriendsFragment's page change (friends or enemies tab selected): unless showTab switches
 * the tab with its flag set, a new screen starts and the page view is sent.
 */
public final class f1_2 implements Runnable {
    public final int id;
    public final Object captured;

    public f1_2(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 1: {
                FriendsFragment fragment = (FriendsFragment) this.captured;
                if (!fragment.selecting) {
                    TrafficTracker.startSession();
                    fragment.sendPageView();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("f1_2 id " + this.id);
        }
    }
}
