/*
 * Holds the state of one private conversation: whether it is accepted and confirmed, with
 * timestamps, a bounded message backlog, photo flags, availability, and the rooms the partner is
 * linked to. Most fields are exposed to Gson under one-letter names so the state can be saved.
 * priv and lastMessage are not exposed, and their getters rebuild them lazily. Timestamps come
 * from System.currentTimeMillis, and -1 means not set.
 */
package pl.obsalix.czateria.backend.service;

import java.util.ArrayList;
import java.util.List;

import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import priv.ChannelIdUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivState {

    /**
     * Not serialized; getPriv rebuilds it from username when it is null.
     */
    public Priv priv;
    @Expose
    @SerializedName("a")
    private boolean isAcceptedByMe;
    @Expose
    @SerializedName("b")
    private List<ChannelIdUtils> backlog = new ArrayList<>();
    @Expose
    @SerializedName("c")
    private Room room = null;
    @Expose
    @SerializedName("d")
    private final String username;
    @Expose
    @SerializedName("e")
    private boolean hasAnyUnreadMessage = false;

    @Expose
    @SerializedName("f")
    private boolean isPhotosAuthorized = false;

    @Expose
    @SerializedName("g")
    private boolean hasAnyPhotoMessagesFromPartner = false;

    /**
     * -1 means not confirmed, and isConfirmed tests exactly this value.
     */
    @Expose
    @SerializedName("h")
    private long confirmedTimestamp = -1;
    @Expose
    @SerializedName("i")
    private long lastPhotoSendTimestamp = -1;
    /**
     * Set to the creation time even when isAcceptedByMe is false.
     */
    @Expose
    @SerializedName("j")
    private long acceptationTimestamp = -1;
    @Expose
    @SerializedName("k")
    private boolean isAvailable = true;
    
    @Expose
    @SerializedName("l")
    private final int userId;

    @Expose
    @SerializedName("m")
    private String avatarId;

    @Expose
    @SerializedName("n")
    private Room roomForAbuses = null;

    @Expose
    @SerializedName("o")
    private boolean hasFirstPhotoDialogShown = false;

    /**
     * Caches the newest backlog entry. It is not serialized, so after loading, getLastMessage
     * recovers it from the backlog.
     */
    public ChannelIdUtils lastMessage;


    public PrivState(String username, boolean isAcceptedByMe, int userId, String avatarId) {
        this.username = username;
        this.isAcceptedByMe = isAcceptedByMe;
        this.userId = userId;
        this.avatarId = avatarId;
        this.acceptationTimestamp = System.currentTimeMillis();
    }

    public void setRoomForAbuses(Room roomForAbuses) {
            this.roomForAbuses = roomForAbuses;
    }

    /**
     * Once 800 entries are held, the oldest is dropped before adding, so the 801st message evicts
     * entry 0 and the size stays 800. Only own photo messages update lastPhotoSendTimestamp;
     * partner photos are marked separately through markPhotoFromPartner.
     */
    public void addMessage(ChannelIdUtils msg) {
        if (backlog.size() >= 800) {
            backlog.remove(0);
        }
        backlog.add(msg);
        this.lastMessage = msg;
        if (msg.isPhoto()) {
            if (msg.isOwn()) {
                lastPhotoSendTimestamp = System.currentTimeMillis();
            }
        }
    }

    public long getAcceptationTimestamp() {
        return acceptationTimestamp;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public List<ChannelIdUtils> getBacklog() {
        return backlog;
    }

    public long getConfirmedTimestamp() {
        return confirmedTimestamp;
    }

    /**
     * Returns null for an empty backlog even if lastMessage is set. Otherwise, when the cache is
     * missing, it fills it from the last backlog element.
     */
    public ChannelIdUtils getLastMessage() {
        if (backlog.isEmpty()){
            return null;
        }
        if (lastMessage == null){
            lastMessage = backlog.get(backlog.size() - 1);
        }
        return lastMessage;
    }

    public long getLastPhotoSendTimestamp() {
        return lastPhotoSendTimestamp;
    }

    public Priv getPriv() {
        if (priv == null) {
            priv = new Priv(username);
        }
        return priv;
    }

    public Room getRoom() {
        return room;
    }

    public Room getRoomForAbuses() {
        return roomForAbuses;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAcceptedByMe() {
        return isAcceptedByMe;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * confirm sets the timestamp, and nothing here resets it to -1.
     */
    public boolean isConfirmed() {
        return confirmedTimestamp != -1;
    }

    public boolean hasPhotoMessagesFromPartner () {
        return hasAnyPhotoMessagesFromPartner;
    }

    public boolean hasAnyUnreadMessage() {
        return hasAnyUnreadMessage;
    }

    public boolean isPhotosAuthorized() {
        return isPhotosAuthorized;
    }

    public void confirm() {
        this.confirmedTimestamp = System.currentTimeMillis();
    }

    /**
     * Unlike the constructor, this also sets the acceptance flag, and it moves
     * acceptationTimestamp to now.
     */
    public void accept() {
        this.isAcceptedByMe = true;
        this.acceptationTimestamp = System.currentTimeMillis();
    }

    /**
     * Prints only some fields, but the backlog is printed in full, so the output grows with up to
     * 800 messages.
     */
    @Override
    public String toString() {
        return "PrivState{" +
                "isAcceptedByMe=" + isAcceptedByMe +
                ", backlog=" + backlog +
                ", room=" + room +
                ", username='" + username + '\'' +
                ", hasAnyUnreadMessage=" + hasAnyUnreadMessage +
                '}';
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void markPhotoFromPartner() {
        this.hasAnyPhotoMessagesFromPartner = true;
    }

    public void setHasAnyUnreadMessage(boolean hasAnyUnreadMessage) {
        this.hasAnyUnreadMessage = hasAnyUnreadMessage;
    }

    public void authorizePhotos() {
        this.isPhotosAuthorized = true;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    /**
     * isAccepted, isOpened and isAcceptedByMe all read the same flag. Likewise, isOnline/setOnline
     * share isAvailable with isAvailable/setAvailable, and setUnread shares hasAnyUnreadMessage
     * with setHasAnyUnreadMessage.
     */
    public boolean isAccepted() {
        return isAcceptedByMe;
    }

    /**
     * An accepted priv stays open when its partner leaves; an invitation is dropped.
     */
    public boolean isOpened() {
        return isAcceptedByMe;
    }

    public boolean isOnline() {
        return isAvailable;
    }

    public void setOnline(boolean online) {
        isAvailable = online;
    }

    public void setUnread(boolean unread) {
        hasAnyUnreadMessage = unread;
    }

    /**
     * The room the partner is reached through; null detaches the priv from it.
     */
    public void setAttachment(Room room) {
        this.room = room;
    }

    /**
     * Writes roomForAbuses, not room; setAttachment and setRoom are the methods that set room.
     */
    public void setCurrentRoom(Room room) {
        this.roomForAbuses = room;
    }

}
