/*
 * Holds a latitude and longitude as whole numbers, which Gson reads and writes under the JSON keys
 * lat and lon.
 */
package pl.obsalix.czateria.backend.service.message.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SPLocation {

    @SerializedName(value = "lon")
    @Expose
    protected int lon;

    @SerializedName(value = "lat")
    @Expose
    protected int lat;

    /**
     * Lets Gson create instances without arguments when reading JSON.
     */
    @SuppressWarnings("UnusedDeclaration")
    public SPLocation() {

    }

    /**
     * Takes latitude first, so swapping the arguments swaps the stored coordinates.
     */
    public SPLocation(int lat, int lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public final int getLat() {
        return lat;
    }

    public final int getLon() {
        return lon;
    }
}
