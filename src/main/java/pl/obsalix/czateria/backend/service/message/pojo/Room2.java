/*
 * A room's name and numeric id, set only by JSON binding since the class has no setters.
 */
package pl.obsalix.czateria.backend.service.message.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Room2 {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("id")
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
