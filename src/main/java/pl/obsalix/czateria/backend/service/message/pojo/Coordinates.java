/*
 * A latitude and longitude pair of ints, bound from JSON through the "lat" and "lon" keys or built
 * directly.
 */
package pl.obsalix.czateria.backend.service.message.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coordinates {

    @Expose
    @SerializedName("lat")
    protected int lat;

    @Expose
    @SerializedName("lon")
    protected int lon;

    /**
     * Gson can create instances through this constructor before filling fields; keys missing from
     * the JSON leave their values at 0.
     */
    public Coordinates() {
    }

    public final int getLat() {
        return this.lat;
    }

    public final int getLon() {
        return this.lon;
    }


    public Coordinates(int lat, int lon) {
        this.lat = lat;
        this.lon = lon;
    }
}
