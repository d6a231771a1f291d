// Stand-in for the Gemius audience-measurement SDK (not served by a registry): the event types that
// pl.obsalix.czateria.util.traffic.Traffic sends. No Gemius collector is rebuilt.
package com.gemius.sdk.audience;

public abstract class BaseEvent {

    public enum EventType {
        FULL_PAGEVIEW,
        PARTIAL_PAGEVIEW
    }
}
