package com.google.android.material.datepicker;

import app.ui.tabs.ChannelSelectFragment;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

/**
 * R8 merged lambdas; id picks the body and captured is the object it runs on.
 * 1: ChannelSelectFragment's page change (a room group selected): unless the groups are being
 * replaced in code, a new screen starts and the groups page view is sent.
 */
public final class g_2 implements Runnable {
    public final int id;
    public final Object captured;

    public g_2(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 1: {
                ChannelSelectFragment fragment = (ChannelSelectFragment) this.captured;
                if (!fragment.updatingGroups) {
                    TrafficTracker.startSession();
                    fragment.sendPageView();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("g_2 id " + this.id);
        }
    }
}
