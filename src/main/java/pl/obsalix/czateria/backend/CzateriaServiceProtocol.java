/*
 * Builds and reads android.os.Message objects exchanged with the background service. Each factory
 * takes a pooled Message with a what code from the constants below and arg1 and arg2 set to zero,
 * then puts its parameters into a Bundle under fixed keys such as "roomId", "data", "path",
 * "username", "cause" and "subcode". Objects travel as Gson JSON strings under "data" and are read
 * back with getDataAs, while throwables travel as Serializable under "cause". The XMPP-style
 * messages all share what code 4000 and are told apart by the int stored under "subcode".
 */
package pl.obsalix.czateria.backend;

import android.os.Bundle;
import android.os.Message;

import java.io.File;

import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.PrivState;
import pl.obsalix.czateria.backend.state.app.AppState;

public class CzateriaServiceProtocol {

    /**
     * All values from 0 to 15 and from 2001 to 2011 are distinct, so a receiver can switch on what
     * alone; a new code must not reuse one of them.
     */
    static final int ROOM_JOIN_MESSAGE = 0;
    static final int ROOM_REQUEST_LEAVE_MESSAGE = 3;
    static final int CONNECTION_DISCONNECT_MESSAGE = 2;
    static final int CONNECTION_USERNAME_MESSAGE = 6;
    static final int CONNECTION_USERACTION_MESSAGE = 7;
    static final int CONNECTION_USER_INFO_MESSAGE = 8;
    static final int CONNECTION_USER_COMMAND_MESSAGE = 9;
    static final int CONNECTION_REQUEST_ROOMS_MESSAGE = 12;
    static final int CONNECTION_REQUEST_ROOMS_GROUP_MESSAGE = 15;
    static final int CONNECTION_REQUEST_STATE_MESSAGE = 14;
    static final int BINDER_SEND_AVATAR_MESSAGE = 13;
    static final int BINDER_SYNC_MESSAGE = 10;
    static final int BINDER_SYNC_END_MESSAGE = 11;
    static final int BINDER_UPDATE_USER_STATE_MESSAGE = 4;
    static final int BINDER_RESET = 5;
    static final int BINDER_SEND_PRIV_MESSAGE = 2005;

    static final int BINDER_SEND_AVATAR_PATH = 2006;
    static final int BINDER_SEND_DATA_ERROR = 2007;
    static final int BINDER_MODERATION = 2008;
    static final int BINDER_UNMODERATION = 2009;
    static final int BINDER_BLOCK = 2010;
    static final int BINDER_SEND_DATA = 2011;

    static final int PROXY_ROOM_CLOSE_MESSAGE = 2004;
    static final int PROXY_AVATAR_MESSAGE = 2001;
    static final int PROXY_ROOM_ERROR_MESSAGE = 2003;
    static final int PROXY_ROOM_ID_ERROR_MESSAGE = 2002;
    static final int PROXY_ROOM_PASSWORD_MESSAGE = 1;

    /**
     * The XMPP factories below use this value, written as the literal 4000, as what, and put one
     * of the XMPP constants that follow under "subcode".
     */
    static final int XMPP_ROOT = 4000;

    static final int XMPP_IGNORE = 4002;
    static final int XMPP_UNIGNORE = 4003;
    static final int XMPP_FRIEND = 4004;
    static final int XMPP_ROOM_STATE = 4005;
    static final int XMPP_PRIV_STATE = 4006;
    static final int XMPP_ROOM_USER = 4007;
    static final int XMPP_USER_STATUS = 4008;
    static final int XMPP_PRIV_POPUP = 4009;

    public static Message createRoomJoinMessage(Room room, boolean isHidden) {
        // Message.obtain takes a recycled instance from the platform pool; the null target means
        // the sender supplies the destination.
        Message childMessage = Message.obtain(null, ROOM_JOIN_MESSAGE, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", room.getId());
        // The hidden flag travels next to the room id, so the receiver reads both from the same
        // Bundle.
        bundle.putBoolean("isHidden", isHidden);
        childMessage.setData(bundle);
        return childMessage;
    }

    public static Message createRoomLeaveMessage(Room room) {
        Message leaveMessage = Message.obtain(null, ROOM_REQUEST_LEAVE_MESSAGE, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", room.getId());
        leaveMessage.setData(bundle);
        return leaveMessage;
    }

    public static Message createRoomModerationMessage(int roomId) {
        Message message = Message.obtain(null, BINDER_MODERATION, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        message.setData(bundle);
        return message;
    }

    public static Message createRoomUnmoderationMessage(int roomId) {
        Message message = Message.obtain(null, BINDER_UNMODERATION, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        message.setData(bundle);
        return message;
    }

    public static Message createRoomBlockMessage(int roomId) {
        Message message = Message.obtain(null, BINDER_BLOCK, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        message.setData(bundle);
        return message;
    }

    public static Message createAvatarUploadMessage(
            Room room,
            String avatarId,
            File avatarFile
    ) {

        Message message = Message.obtain(null, PROXY_AVATAR_MESSAGE, 0, 0);
        Bundle bundle = new Bundle();
        // A file path takes priority: when a file is given, avatarId is not stored at all. The
        // room must be non-null because its id is always read.
        if (avatarFile != null) {
            bundle.putString("path", avatarFile.getAbsolutePath());
        } else {
            putDataString(bundle, avatarId);
        }
        bundle.putInt("roomId", room.getId());
        message.setData(bundle);

        return message;
    }


    public static Message createRoomCloseMessage(int roomId) {
        Message message = Message.obtain(null, PROXY_ROOM_CLOSE_MESSAGE, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        message.setData(bundle);

        return message;
    }

    public static Message createRoomErrorMessage(Room room, Throwable throwable) {
        Message errorMessage = Message.obtain(null, PROXY_ROOM_ERROR_MESSAGE, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", room.getId());
        // The throwable is stored as a Serializable, so getCause on the receiving side reads it
        // back from "cause".
        bundle.putSerializable("cause", throwable);
        errorMessage.setData(bundle);
        return errorMessage;
    }

    public static Message createRoomIdErrorMessage(int roomId, Throwable throwable) {
        Message errorMessage = Message.obtain(null, PROXY_ROOM_ID_ERROR_MESSAGE, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putSerializable("cause", throwable);
        errorMessage.setData(bundle);
        return errorMessage;
    }

    public static Message createRoomPasswordMessage(Room room, String password) {
        Message passwordMessage = Message.obtain(null, PROXY_ROOM_PASSWORD_MESSAGE, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", room.getId());
        // The password goes under "data" as raw text, not JSON, so it must be read with getData.
        putDataString(bundle, password);
        passwordMessage.setData(bundle);
        return passwordMessage;
    }

    public static Message createUsernameMessage(String username) {
        Message usernameMessage = Message.obtain(null, CONNECTION_USERNAME_MESSAGE, 0, 0);
        // The name is stored under "data" as raw text by buildStringBundle; createUserInfoMessage
        // and createUserActionMessage put theirs in the same place.
        usernameMessage.setData(buildStringBundle(username));
        return usernameMessage;
    }

    public static Message createUserInfoMessage(String username) {
        Message userInfoMessage = Message.obtain(null, CONNECTION_USER_INFO_MESSAGE, 0, 0);
        userInfoMessage.setData(buildStringBundle(username));
        return userInfoMessage;
    }

    public static Message createUserActionMessage(String username) {
        Message userActionMessage = Message.obtain(null, CONNECTION_USERACTION_MESSAGE, 0, 0);
        userActionMessage.setData(buildStringBundle(username));
        return userActionMessage;
    }

    public static Message createDisconnectMessage() {
        Message disconnectMessage = Message.obtain(null, CONNECTION_DISCONNECT_MESSAGE, 0, 0);
        return disconnectMessage;
    }

    public static Message createRequestRoomsMessage() {
        return Message.obtain(null, CONNECTION_REQUEST_ROOMS_MESSAGE, 0, 0);
    }

    public static Message createRequestStateMessage() {
        return Message.obtain(null, CONNECTION_REQUEST_STATE_MESSAGE, 0, 0);
    }

    /**
     * Unlike createAvatarUploadMessage, both the path and the avatar id may be set here, and a
     * null argument simply leaves its key out.
     */
    public static Message createAvatarMessage(File f, String avatarId) {
        Message setAvatarMessage = Message.obtain(null, BINDER_SEND_AVATAR_MESSAGE, 0, 0);
        Bundle bundle = new Bundle();
        if (f != null) {
            bundle.putString("path", f.getAbsolutePath());
        }
        if (avatarId != null) {
            bundle.putString("avatarId", avatarId);
        }
        setAvatarMessage.setData(bundle);
        return setAvatarMessage;
    }

    public static Message createRequestRoomsGroupMessage() {
        return Message.obtain(null, CONNECTION_REQUEST_ROOMS_GROUP_MESSAGE, 0, 0);
    }

    public static Message createStateUpdateMessage(AppState setProps) {
        Message updateStateMessage = Message.obtain(null, BINDER_UPDATE_USER_STATE_MESSAGE, 0, 0);
        // The AppState is serialized to JSON under "data", because buildErrorBundle stores the
        // object when there is no cause.
        updateStateMessage.setData(buildErrorBundle(setProps, null));
        return updateStateMessage;
    }

    public static Message createResetMessage() {
        return Message.obtain(null, BINDER_RESET, 0, 0);
    }

    public static Message createPrivRequestMessage(
            Room room, String userId, String sessionId
    ) {
        Message requestId = Message.obtain(null, BINDER_SEND_PRIV_MESSAGE, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putString("username", userId);
        putDataString(bundle, sessionId);
        // A null room stores -1, which matches the default getRoomId returns when the key is
        // missing.
        bundle.putInt("roomId", room != null ? room.getId() : -1);
        requestId.setData(bundle);
        return requestId;
    }

    public static Message createAvatarPathMessage(String path) {
        Message requestId = Message.obtain(null, BINDER_SEND_AVATAR_PATH, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        requestId.setData(bundle);
        return requestId;
    }

    /**
     * When a cause is given, data is dropped and only "cause" is stored; for example data "x" with
     * an IOException sends only the exception.
     */
    public static Message createDataErrorMessage(Object data, Throwable cause) {
        Message requestId = Message.obtain(null, BINDER_SEND_DATA_ERROR, 0, 0);
        requestId.setData(buildErrorBundle(data, cause));
        return requestId;
    }

    public static Message createDataMessage(Object data) {
        Message requestId = Message.obtain(null, BINDER_SEND_DATA, 0, 0);
        requestId.setData(buildErrorBundle(data, null));
        return requestId;
    }

    public static Message createSyncMessage() {
        return Message.obtain(null, BINDER_SYNC_MESSAGE, 0, 0);
    }

    public static Message createSyncEndMessage() {
        return Message.obtain(null, BINDER_SYNC_END_MESSAGE, 0, 0);
    }

    public static Throwable getCause(Bundle data) {
        // Returns null when the Bundle has no "cause" entry.
        return (Throwable) data.getSerializable("cause");
    }

    public static <T> T getDataAs(Bundle data, Class<T> clazz) {
        String ser = data.getString("data");
        // Returns null when "data" is missing. A null object stored by putDataObject becomes the
        // JSON text "null", which Gson also reads back as null.
        return ser != null ? Utils.gson.fromJson(ser, clazz) : null;
    }

    public static boolean isAnyPopup(Bundle data) {
        // A missing key reads as false.
        return data.getBoolean("anyPopup");
    }

    public static String getData(Bundle data) {
        return data.getString("data");
    }

    public static int getRoomId(Bundle data) {
        // -1 marks a missing room id, the same value createPrivRequestMessage stores for a null
        // room.
        return data.getInt("roomId", -1);
    }

    /**
     * Stores either the cause or the data, never both; the cause wins when it is non-null.
     */
    private static Bundle buildErrorBundle(Object o, Throwable tr) {
        Bundle bundle = new Bundle();
        if (tr != null) {
            bundle.putSerializable("cause", tr);
        } else {
            putDataObject(bundle, o);
        }
        return bundle;
    }

    private static Bundle buildStringBundle(String arg) {
        Bundle bundle = new Bundle();
        putDataString(bundle, arg);
        return bundle;
    }

    /**
     * Returns the same Bundle it was given, so callers can chain it or ignore the result.
     */
    private static Bundle putDataString(Bundle b, String data) {
        b.putString("data", data);
        return b;
    }

    public static Message createIgnoreMessage(String username, boolean isIgnored) {
        // Besides the username and subcode, the ignore message also carries the isIgnored flag;
        // the unignore message sends only the username.
        Message ignoreMessage = Message.obtain(null, 4000, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putBoolean("isIgnored", isIgnored);
        bundle.putInt("subcode", XMPP_IGNORE);
        ignoreMessage.setData(bundle);
        return ignoreMessage;
    }

    public static Message createUnignoreMessage(String username) {
        Message unignoreMessage = Message.obtain(null, 4000, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putInt("subcode", XMPP_UNIGNORE);
        unignoreMessage.setData(bundle);
        return unignoreMessage;
    }

    public static Message createFriendMessage(String username) {
        Message friendMessage = Message.obtain(null, 4000, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putInt("subcode", XMPP_FRIEND);
        friendMessage.setData(bundle);
        return friendMessage;
    }

    public static Message createPrivPopupMessage(Priv priv, boolean anyPopup) {
        Message message = Message.obtain(null, 4000, 0, 0);
        Bundle bundle = new Bundle();
        // The priv goes under "data" as JSON and the popup flag under "anyPopup", where isAnyPopup
        // reads it.
        putDataObject(bundle, priv);
        bundle.putBoolean("anyPopup", anyPopup);
        bundle.putInt("subcode", XMPP_PRIV_POPUP);
        message.setData(bundle);
        return message;
    }

    public static Message createUserCommandMessage(String nick) {
        Message userActionMessage = Message.obtain(null, CONNECTION_USER_COMMAND_MESSAGE, 0, 0);
        userActionMessage.setData(buildStringBundle(nick));
        return userActionMessage;
    }

    public static Message createRoomStateMessage(Room room) {
        Message roomStateMessage = Message.obtain(null, 4000, 0, 0);
        Bundle bundle = new Bundle();
        putDataObject(bundle, room);
        bundle.putInt("subcode", XMPP_ROOM_STATE);
        roomStateMessage.setData(bundle);
        return roomStateMessage;
    }

    public static Message createPrivStateMessage(PrivState state) {
        Message privStateMessage = Message.obtain(null, 4000, 0, 0);
        Bundle bundle = new Bundle();
        putDataObject(bundle, state);
        bundle.putInt("subcode", XMPP_PRIV_STATE);
        privStateMessage.setData(bundle);
        return privStateMessage;
    }

    public static Message createUserStatusMessage(String username) {
        Message userStatusMessage = Message.obtain(null, 4000, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putInt("subcode", XMPP_USER_STATUS);
        userStatusMessage.setData(bundle);
        return userStatusMessage;
    }

    public static Message createRoomUserMessage(Room room, String username) {
        Message roomUserMessage = Message.obtain(null, 4000, 0, 0);
        Bundle bundle = new Bundle();
        // The room is stored as JSON under "data" and the username under its own key, so the
        // receiver needs getDataAs for the room.
        putDataObject(bundle, room);
        bundle.putString("username", username);
        bundle.putInt("subcode", XMPP_ROOM_USER);
        roomUserMessage.setData(bundle);
        return roomUserMessage;
    }

    /**
     * Shares the "data" key with putDataString, but stores JSON where that stores raw text, so the
     * receiver must pick getDataAs or getData to match the message type.
     */
    private static Bundle putDataObject(Bundle b, Object data) {
        b.putString("data", Utils.gson.toJson(data));
        return b;
    }
}
