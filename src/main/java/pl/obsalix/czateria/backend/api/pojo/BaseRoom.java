/*
 * Gson-mapped room with an id, a key and a name; only fields marked Expose are read when Gson is
 * set to require that mark. Equality and hashing use the id and the exact runtime class, so a
 * subclass never equals a BaseRoom with the same id.
 */
package pl.obsalix.czateria.backend.api.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseRoom implements Channel {

    @Expose
    @SerializedName("id")
    protected int id;

    @Expose
    @SerializedName("keyId")
    protected String keyId;

    @Expose
    @SerializedName("name")
    protected String name;

    public final int getId() {
        return this.id;
    }

    public final String getKeyId() {
        return this.keyId;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || this.getClass() != obj.getClass())
            return false;

        return (this.id == ((BaseRoom) obj).id);
    }

    @Override
    public int hashCode() {
        return this.id;
    }

}
