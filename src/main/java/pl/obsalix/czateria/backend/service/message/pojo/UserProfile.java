package pl.obsalix.czateria.backend.service.message.pojo;

import serialization.Exposed;
import serialization.SerializedKey;

/**
 * Fields are package-private, so subclasses such as ChannelInfo and classes in this package read
 * them directly.
 */
public class UserProfile {

    @Exposed
    @SerializedKey("emotion")
    int emotion;

    @Exposed
    @SerializedKey("isMailCzateria")
    int isMailCzateria;

    @Exposed
    @SerializedKey("login")
    String login;

    @Exposed
    @SerializedKey("perm")
    int perm;

    @Exposed
    @SerializedKey("privs")
    int privs;

    @Exposed
    @SerializedKey("hasNewPublicCamera")
    boolean hasNewPublicCamera;

    @Exposed
    @SerializedKey("hasOldPublicCamera")
    boolean hasOldPublicCamera;

    @Exposed
    @SerializedKey("hasPrivateCamera")
    boolean hasPrivateCamera;

    @Exposed
    @SerializedKey("isMobileUser")
    boolean isMobileUser;

    public final int getEmotion() {
        return this.emotion;
    }

    public final String getLogin() {
        return this.login;
    }

    public final int getPerm() {
        return this.perm;
    }

    public final int getPrivs() {
        return this.privs;
    }

    public final boolean isMobileUser() {
        return this.isMobileUser;
    }

    public final boolean isStaff() {
        // Both conditions must hold: perm 3 or 4, and emotion 55. Perm 4 with emotion 0 is not
        // staff.
        return (this.perm == 4 || this.perm == 3) && this.emotion == 55;
    }
}
