package pl.obsalix.czateria.backend.service.message.pojo;

import serialization.Exposed;
import serialization.SerializedKey;

/**
 * Has no setters; name and id are set only by deserialization.
 */
public class Room2 {

    @Exposed
    @SerializedKey("name")
    private String name;

    @Exposed
    @SerializedKey("id")
    private int id;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public Room2() {
    }
}
