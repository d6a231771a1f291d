/*
 * A room category read by Gson and passed between Android components as a Parcelable. Equality and
 * hashing use only the id, so a RoomsGroup built from each new response matches the stored group
 * with that id. displayName comes from a fixed table of Polish labels for known ids and falls back
 * to the server name otherwise. FAVOURITES is a shared built-in group with id -2.
 */
package pl.obsalix.czateria.backend.api.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomsGroup implements Parcelable {

    public static final RoomsGroup FAVOURITES;
    /**
     * Keyed by group id: a response group with id 68 shows "Towarzyskie" whatever its server name,
     * while an id not in the table, say 5, keeps its own name.
     */
    public static final HashMap<Integer, String> GROUP_NAMES;

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("adultsOnly")
    private boolean isAdultsOnly;

    /**
     * Not mapped by Gson; the response constructor sets it and the parcel carries it.
     */
    public String displayName;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || this.getClass() != obj.getClass())
            return false;
        return this.id == ((RoomsGroup) obj).id;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public final String toString() {
        return "RoomsGroup: " + this.name;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Order is id, name, the adults flag as one byte (1 or 0), then the display name; the
        // Parcel constructor reads in the same order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeByte(this.isAdultsOnly ? (byte) 1 : (byte) 0);
        dest.writeString(this.displayName);
    }

    public RoomsGroup(final RoomsGroupResponse response) {
        super();

        this.id = response.getId();
        this.name = response.getName();
        this.isAdultsOnly = ((RoomsGroup) response).isAdultsOnly;
        final String displayName = GROUP_NAMES.get(this.id);
        this.displayName = displayName != null ? displayName : this.name;
    }

    public RoomsGroup(final Parcel parcel) {
        this.id = parcel.readInt();
        this.name = parcel.readString();
        // Any non-zero byte reads as true, matching the 1 written for an adults-only group.
        this.isAdultsOnly = parcel.readByte() != 0;
        this.displayName = parcel.readString();
    }

    /**
     * Fields keep their defaults (id 0, null strings) until set directly, as the static block does
     * for FAVOURITES.
     */
    public RoomsGroup() {
    }

    static {
        FAVOURITES = new RoomsGroup();
        FAVOURITES.id = -2;
        FAVOURITES.name = "Ulubione";
        FAVOURITES.isAdultsOnly = false;
        FAVOURITES.displayName = "Ulubione";

        GROUP_NAMES = new HashMap<>();
        GROUP_NAMES.put(68, "Towarzyskie");
        GROUP_NAMES.put(294, "Erotyczne");
        GROUP_NAMES.put(67, "Regionalne");
        GROUP_NAMES.put(216, "Międzynarodowe");

        GROUP_NAMES.put(17, "Szkolne");
        GROUP_NAMES.put(339, "CZADowe");
    }

    public static final Parcelable.Creator<RoomsGroup> CREATOR = new Parcelable.Creator() {
        @Override
        public RoomsGroup createFromParcel(Parcel parcel) {
            return new RoomsGroup(parcel);
        }

        @Override
        public RoomsGroup[] newArray(int size) {
            return new RoomsGroup[size];
        }
    };

}
