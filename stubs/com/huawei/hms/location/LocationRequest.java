// Stand-in for Huawei Mobile Services' location request (HMS is not served by a registry): holds
// what the app sets.
package com.huawei.hms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    public int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    public int numUpdates = Integer.MAX_VALUE;
    public long expirationDuration = Long.MAX_VALUE;
    public long expirationTime = Long.MAX_VALUE;
    public long fastestInterval;
    public long interval;
    public long maxWaitTime;
    public float smallestDisplacement;

    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
    public LocationRequest setNumUpdates(int numUpdates) { this.numUpdates = numUpdates; return this; }
    public LocationRequest setExpirationDuration(long millis) { this.expirationDuration = millis; return this; }
    public LocationRequest setExpirationTime(long millis) { this.expirationTime = millis; return this; }
    public LocationRequest setFastestInterval(long millis) { this.fastestInterval = millis; return this; }
    public LocationRequest setInterval(long millis) { this.interval = millis; return this; }
    public LocationRequest setMaxWaitTime(long millis) { this.maxWaitTime = millis; return this; }
    public LocationRequest setSmallestDisplacement(float meters) { this.smallestDisplacement = meters; return this; }
}
