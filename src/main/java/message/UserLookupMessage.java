package message;

import app.protocol.Message;

public class UserLookupMessage implements Message {

    @od.c_2("subcode")
    @od.a_2
    private int subcode;

    @od.c_2("password")
    @od.a_2
    private String password;

    @od.c_2("email")
    @od.a_2
    private String email;

    @od.c_2("username")
    @od.a_2
    private String username;

    @od.c_2("isFriend")
    @od.a_2
    private Boolean isFriend;

    @od.c_2("userId")
    @od.a_2
    private Integer userId;

    /**
     * Subcodes: 0 password, 3 email, 4 username, 5 user id; other fields stay null.
     */
    public static UserLookupMessage ofPassword(String password) {
        UserLookupMessage message = new UserLookupMessage();
        message.subcode = 0;
        message.password = password;
        return message;
    }

    /**
     * Same fields as ofUserId; only subcode 4 versus 5 tells the two apart. resultCode is stored
     * as userId.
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

    /**
     * Only ofUsername and ofUserId set isFriend; on messages from ofPassword or ofEmail it is null
     * and unboxing throws.
     */
    public final boolean isFriend() {
        return isFriend;
    }
}
