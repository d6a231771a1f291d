/*
 * Describes a related user, with an id, a name and an ignore flag, as Gson maps it from JSON; only
 * the id decides identity.
 */
package pl.obsalix.czateria.backend.service.message.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SPRelationUser {

    @SerializedName(value = "id")
    @Expose
    public int userId;

    @SerializedName(value = "name")
    @Expose
    public String name;

    @SerializedName(value = "isIgnored")
    @Expose
    public boolean ignored;

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        SPRelationUser that = (SPRelationUser) other;

        // Two entries with the same id are equal even if their name or ignore flag differ, so a
        // HashSet keeps only one of them.
        return this.userId == that.userId;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, so objects that are equal also share a hash.
        return Objects.hash(userId);
    }

}
