/*
 * A private-conversation room built from a nickname and passed between Android components as a
 * Parcelable. The key is the lower-cased nickname and the id is that key's String hash, so the
 * nicknames "Ala" and "ALA" share one key and id while name keeps the spelling given. Unlike
 * BaseRoom, equality and hashing here go by key, not id.
 */
package pl.obsalix.czateria.backend.api.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Priv
        extends BaseRoom
        implements Parcelable {

    public Priv(final String privName) {
        super();
        this.keyId = privName.toLowerCase();
        // Example: new Priv("Ala") gets keyId "ala" and id "ala".hashCode(), a value that can also
        // be negative.
        this.id = this.keyId.hashCode();
        this.name = privName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Priv priv = (Priv) o;
        return keyId.equals(priv.keyId);
    }

    @Override
    public final int hashCode() {
        return keyId.hashCode();
    }

    @Override
    public final String toString() {
        return String.format("SPPriv: %s, id: %d", this.name, Integer.valueOf(this.id));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Write order is id, name, key; CREATOR reads in that same order, so both must change
        // together.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.keyId);
    }

    public static final Parcelable.Creator<Priv> CREATOR = new Parcelable.Creator() {
        @Override
        public Priv createFromParcel(Parcel parcel) {
            // Built with the no-argument constructor, so all three fields come from the parcel
            // instead of being derived again from the name.
            final Priv room = new Priv();
            room.id = parcel.readInt();
            room.name = parcel.readString();
            room.keyId = parcel.readString();
            return room;
        }

        @Override
        public Priv[] newArray(int size) {
            return new Priv[size];
        }
    };

    public Priv() {
    }

}
