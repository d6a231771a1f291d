/*
 * A chat user bound from JSON whose identity, for equality and hashing, is its numeric id alone.
 */
package pl.obsalix.czateria.backend.service.message.pojo;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatUser {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("hasPhone")
    private boolean hasPhone;

    @Expose
    @SerializedName("isIgnored")
    private boolean isIgnored;

    public ChatUser() {
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isIgnored() {
        return this.isIgnored;
    }

    /**
     * Only id is compared, so two instances with different names or flags but the same id are
     * equal, and a hash set keeps just one of them.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.id == ((ChatUser) obj).id;
    }

    @Override
    public final int hashCode() {
        // Hashes id alone to stay consistent with equals; Objects.hash wraps it in an array,
        // giving 31 + id, so id 5 hashes to 36.
        return Objects.hash(Integer.valueOf(this.id));
    }
}
