/*
 * A chat room as the rooms list delivers it, passed between Android components as a Parcelable.
 * Gson fills the exposed fields. keyId, teenager and school are derived from the id by
 * updateDerivedFields, which the constructor runs and refreshAll reruns over a map of rooms. The
 * static checks combine a room's registration flags with the session's registration state, so they
 * return true only for an unregistered user.
 */
package pl.obsalix.czateria.backend.api.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.chat.bridge.SessionManager;

public class Room extends BaseRoom implements Parcelable {

    @Expose @SerializedName("serverPort") public int serverPort;
    @Expose @SerializedName("usersCount") public int usersCount;
    @Expose @SerializedName("adultsOnly") public boolean adultsOnly;
    @Expose @SerializedName("onlyRegistered") private boolean onlyRegistered;
    @Expose @SerializedName("roomOnlyRegistered") private boolean roomOnlyRegistered;
    @Expose @SerializedName("teenager") public boolean teenager;
    /**
     * The room's state as the rooms list gives it; refreshed with usersCount.
     */
    @Expose @SerializedName("status") public int status;
    @Expose @SerializedName("school") public boolean school;

    /**
     * Android uses this to rebuild rooms from a Parcel through the protected constructor.
     */
    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };

    @Override
    public String toString() {
        return "Room{" +
                "id=" + id +
                ", keyId='" + keyId + '\'' +
                ", serverPort=" + serverPort +
                ", name='" + name + '\'' +
                ", usersCount=" + usersCount +
                ", isAdultsOnly=" + adultsOnly +
                ", onlyRegistered=" + onlyRegistered +
                ", onlyRoomRegistered=" + roomOnlyRegistered +
                ", isTeenager=" + teenager +
                ", isSchool=" + school +
                '}';
    }

    public final int getUsersCount() {
        return usersCount;
    }

    public final void setUsersCount(int usersCount) {
        this.usersCount = usersCount;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getPort() {
        return serverPort;
    }

    /**
     * Port minus 1000. For example, port 1003 gives index 3, and a port below 1000 gives a
     * negative index.
     */
    public final int getPortIndex() {
        return serverPort - 1000;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(serverPort);
        dest.writeInt(usersCount);
        dest.writeByte((byte)(adultsOnly ? 1 : 0));
        dest.writeByte((byte)(teenager ? 1 : 0));
        dest.writeByte((byte)(school ? 1 : 0));
        dest.writeString(keyId);
        dest.writeByte((byte)(onlyRegistered ? 1 : 0));
        dest.writeByte((byte)(roomOnlyRegistered ? 1 : 0));
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Room(int id, String name, int serverPort) {
        this.id = id;
        this.name = name;
        this.serverPort = serverPort;
        updateDerivedFields();
    }

    /**
     * keyId is the id as text, so id 395 gives "395". Each flag is true only for its single fixed
     * id.
     */
    private void updateDerivedFields() {
        this.keyId = String.valueOf(id);
        this.teenager = id == 122;
        this.school = id == 395;
    }

    /**
     * Reruns the derivation for every room in the map, so rooms whose fields Gson set directly
     * also get keyId and both flags.
     */
    public static void refreshAll(SparseArray<Room> roomsById) {
        for (int i = 0; i < roomsById.size(); i++) {
            int key = roomsById.keyAt(i);
            roomsById.get(key).updateDerivedFields();
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each boolean comes back from a
     * single byte, where nonzero means true.
     */
    protected Room(Parcel in) {
        id = in.readInt();
        name = in.readString();
        serverPort = in.readInt();
        usersCount = in.readInt();
        adultsOnly = in.readByte() != 0;
        teenager = in.readByte() != 0;
        school = in.readByte() != 0;
        keyId = in.readString();
        onlyRegistered = in.readByte() != 0;
        roomOnlyRegistered = in.readByte() != 0;
        status = in.readInt();
    }

    public enum AgeCategory {SCHOOL, TEENAGER, ADULT, ALL}

    public static boolean isOnlyRegistered(Channel channel) {
        // Checks registration first, so a registered user gets false without the room being looked
        // at. A channel that is not a Room also gives false.
        return !SessionManager.instance.isRegistered()
                && channel instanceof Room
                && ((Room)channel).onlyRegistered;
    }

    public static boolean isRoomOnlyRegistered(Channel channel) {
        return !SessionManager.instance.isRegistered()
                && channel instanceof Room
                && ((Room)channel).roomOnlyRegistered;
    }

    /** The one room that is not moderated ("Bez Cenzury", Constants.noCensorRoom). */
    public final boolean isNotCensored() {
        // Compares ids only, so any Room instance carrying that id counts.
        return id == pl.obsalix.czateria.Constants.noCensorRoom.id;
    }

    public final boolean isSchoolOrTeenager() {
        return school || teenager;
    }

    /**
     * A room open to registered users only, while this user is not registered. Privs are never
     * locked.
     */
    public static boolean isLocked(BaseRoom target) {
        return isOnlyRegistered(target);
    }

    /**
     * A room where only registered users may write, while this user is not registered. Privs are
     * never closed.
     */
    public static boolean isClosed(BaseRoom target) {
        return isRoomOnlyRegistered(target);
    }
}
