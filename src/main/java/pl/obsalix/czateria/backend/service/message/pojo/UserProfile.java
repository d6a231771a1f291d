/*
 * Account attributes of a chat user bound from JSON: login, permission level, emotion code, privs,
 * and camera and mobile flags. ChannelInfo extends it, so these keys are read alongside a
 * channel's own data. The fields are package-private, which lets code in this package set them
 * directly.
 */
package pl.obsalix.czateria.backend.service.message.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {

    @Expose
    @SerializedName("emotion")
    int emotion;

    @Expose
    @SerializedName("isMailCzateria")
    int isMailCzateria;

    @Expose
    @SerializedName("login")
    String login;

    @Expose
    @SerializedName("perm")
    int perm;

    @Expose
    @SerializedName("privs")
    int privs;

    @Expose
    @SerializedName("hasNewPublicCamera")
    boolean hasNewPublicCamera;

    @Expose
    @SerializedName("hasOldPublicCamera")
    boolean hasOldPublicCamera;

    @Expose
    @SerializedName("hasPrivateCamera")
    boolean hasPrivateCamera;

    @Expose
    @SerializedName("isMobileUser")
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

    /**
     * True only when perm is 3 or 4 and emotion is exactly 55 at the same time; perm 4 with
     * emotion 0 gives false, as does emotion 55 with perm 2.
     */
    public final boolean isStaff() {
        return (this.perm == 4 || this.perm == 3) && this.emotion == 55;
    }
}
