/*
 * One message type whose subcode tells which fields are meaningful. Each factory sets the subcode
 * and its own fields and leaves the rest null. ofPassword sets subcode 0 with the password, and
 * ofEmail sets 3 with the email. ofUsername and ofUserId set 4 and 5, each with a username, friend
 * flag and user id. The getters expose subcode, user id, username and friend flag.
 */
package message;

import app.protocol.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLookupMessage implements Message {

    @SerializedName("subcode")
    @Expose
    private int subcode;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("isFriend")
    @Expose
    private Boolean isFriend;

    @SerializedName("userId")
    @Expose
    private Integer userId;

    public static UserLookupMessage ofPassword(String password) {
        UserLookupMessage message = new UserLookupMessage();
        message.subcode = 0;
        message.password = password;
        return message;
    }

    /**
     * resultCode is stored as userId and info as username; ofUserId fills the same fields and
     * differs only in the subcode.
     */
    public static UserLookupMessage ofUsername(int resultCode, String info, boolean isFriend) {
        UserLookupMessage message = new UserLookupMessage();
        message.subcode = 4;
        message.username = info;
        message.isFriend = isFriend;
        message.userId = resultCode;
        return message;
    }

    public static UserLookupMessage ofEmail(String email) {
        UserLookupMessage message = new UserLookupMessage();
        message.subcode = 3;
        message.email = email;
        return message;
    }

    public static UserLookupMessage ofUserId(int resultCode, String info, boolean isFriend) {
        UserLookupMessage message = new UserLookupMessage();
        message.subcode = 5;
        message.username = info;
        message.isFriend = isFriend;
        message.userId = resultCode;
        return message;
    }

    public final int getSubcode() {
        return subcode;
    }

    public final Integer getUserId() {
        return userId;
    }

    public final String getUsername() {
        return username;
    }

    public final boolean isFriend() {
        // Unboxes isFriend, so this throws NullPointerException for messages built by ofPassword
        // or ofEmail, or decoded without that key.
        return isFriend;
    }
}
