/*
 * Collects optional location request settings in nullable fields and copies them onto a new Google
 * Play Services or Huawei Mobile Services LocationRequest. Callers fill the public fields or
 * setters first, then call toGmsRequest or toHmsRequest. Each conversion builds a fresh platform
 * object, so later changes to this holder do not affect requests already built. A null field means
 * the setting was never given, and the conversion then leaves the platform object's own default in
 * place.
 */
package pl.obsalix.msb.location;

/**
 * Holds location request parameters and converts them to a Google Play Services
 * or a Huawei Mobile Services LocationRequest
 */
public final class LocationRequest {

    /**
     * Boxed types let null stand for an unset value, so the converters can skip it instead of
     * forwarding zero.
     */
    public Long fastestInterval;
    public Long interval;
    public Integer priority;
    public Integer numUpdates;
    private Long expirationDuration;
    private Long expirationTime;
    private Long maxWaitTime;
    private Float smallestDisplacement;

    public final void setFastestInterval(final long fastestInterval) {
        this.fastestInterval = fastestInterval;
    }

    public final void setInterval(final long interval) {
        this.interval = interval;
    }

    public final void setPriority(final int priority) {
        this.priority = priority;
    }

    public final void setNumUpdates(final int numUpdates) {
        this.numUpdates = numUpdates;
    }

    /**
     * Builds a Play Services request by copying each non-null field through the matching setter,
     * while null fields keep that request's defaults. For example, with only priority and interval
     * set, just setPriority and setInterval are called.
     */
    public final com.google.android.gms.location.LocationRequest toGmsRequest() {
        final com.google.android.gms.location.LocationRequest request = new com.google.android.gms.location.LocationRequest();

        // Each field is read once into a local, so the null check and the setter see the same
        // value and unboxing never meets null.
        final Integer priority = this.priority;
        if (priority != null) {
            request.setPriority(priority);
        }
        final Integer numUpdates = this.numUpdates;
        if (numUpdates != null) {
            request.setNumUpdates(numUpdates);
        }
        final Long expirationDuration = this.expirationDuration;
        if (expirationDuration != null) {
            request.setExpirationDuration(expirationDuration);
        }
        final Long expirationTime = this.expirationTime;
        if (expirationTime != null) {
            request.setExpirationTime(expirationTime);
        }
        final Long fastestInterval = this.fastestInterval;
        if (fastestInterval != null) {
            request.setFastestInterval(fastestInterval);
        }
        final Long interval = this.interval;
        if (interval != null) {
            request.setInterval(interval);
        }
        final Long maxWaitTime = this.maxWaitTime;
        if (maxWaitTime != null) {
            request.setMaxWaitTime(maxWaitTime);
        }
        final Float smallestDisplacement = this.smallestDisplacement;
        if (smallestDisplacement != null) {
            request.setSmallestDisplacement(smallestDisplacement);
        }
        return request;
    }

    /**
     * Same field-by-field copy as toGmsRequest, in the same order, but onto a Huawei Mobile
     * Services request; the two methods must be changed together to keep both platforms in step.
     */
    public final com.huawei.hms.location.LocationRequest toHmsRequest() {
        final com.huawei.hms.location.LocationRequest request = new com.huawei.hms.location.LocationRequest();

        final Integer priority = this.priority;
        if (priority != null) {
            request.setPriority(priority);
        }
        final Integer numUpdates = this.numUpdates;
        if (numUpdates != null) {
            request.setNumUpdates(numUpdates);
        }
        final Long expirationDuration = this.expirationDuration;
        if (expirationDuration != null) {
            request.setExpirationDuration(expirationDuration);
        }
        final Long expirationTime = this.expirationTime;
        if (expirationTime != null) {
            request.setExpirationTime(expirationTime);
        }
        final Long fastestInterval = this.fastestInterval;
        if (fastestInterval != null) {
            request.setFastestInterval(fastestInterval);
        }
        final Long interval = this.interval;
        if (interval != null) {
            request.setInterval(interval);
        }
        final Long maxWaitTime = this.maxWaitTime;
        if (maxWaitTime != null) {
            request.setMaxWaitTime(maxWaitTime);
        }
        final Float smallestDisplacement = this.smallestDisplacement;
        if (smallestDisplacement != null) {
            request.setSmallestDisplacement(smallestDisplacement);
        }
        return request;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion companion = new Companion();
}
