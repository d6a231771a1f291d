/*
 * A Gson-mapped group holding an id and a name, plus a shared LAST_USED instance built in code
 * with the id "lastUsed". Equality and hashing go by id alone, so any LastUsedGroup whose id is
 * "lastUsed", including one parsed from JSON, equals LAST_USED and lands in the same hash bucket.
 */
package pl.obsalix.czateria.backend.api.pojo;

import java.util.Objects;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastUsedGroup {

    public final String getId() {
        return this.id;
    }

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null || this.getClass() != obj.getClass()) return false;
        return Objects.equals(this.id, ((LastUsedGroup) obj).id);
    }

    @Override
    public final int hashCode() { return Objects.hash(this.id);
    }

    public static final LastUsedGroup LAST_USED;

    static {
        LAST_USED = new LastUsedGroup();
        LAST_USED.id = "lastUsed";
        LAST_USED.name = "Ostatnio używane";
    }
}
