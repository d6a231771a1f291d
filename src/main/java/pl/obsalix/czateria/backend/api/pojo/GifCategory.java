/*
 * A GIF category that Gson fills from id and name. Two categories are equal when their ids match,
 * whatever their names. LAST_USED is a built-in category with its own fixed id.
 */
package pl.obsalix.czateria.backend.api.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class GifCategory {
    public static final GifCategory LAST_USED = new GifCategory("lastUsed", "Ostatnio używane");

    @Expose @SerializedName("id") public String id;
    @Expose @SerializedName("name") private String name;

    /**
     * The name is ignored here, so a parsed category with id "lastUsed" equals LAST_USED and
     * hashes the same.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GifCategory category = (GifCategory)o;
        return Objects.equals(id, category.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    private GifCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
