// Stand-in for Huawei Mobile Services' location result (HMS is not served by a registry).
package com.huawei.hms.location;

import android.os.Parcel;
import android.os.Parcelable;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult implements Parcelable {
    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
