package pl.obsalix.czateria.backend.service.message.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class SPUser {

    @SerializedName(value = "login")
    @Expose
    public String login;

    @SerializedName(value = "perm")
    @Expose
    public int perm;

    @SerializedName(value = "privs")
    @Expose
    public int privs;

    @SerializedName(value = "emotion")
    @Expose
    public int emotion;

    @SerializedName(value = "isMobileUser")
    @Expose
    public boolean mobileUser;

    /**
     * Provides capability to check if user is admin or moderator
     * @param userPerms user permission
     * @param roomPerms room permission
     * @return is admin or moderator
     */
    public static boolean isAdminOrModerator(int userPerms, int roomPerms) {
        boolean isAdmin = userPerms == 4 && roomPerms == 55;
        boolean isModerator = userPerms == 3 && roomPerms == 55;
        return isAdmin || isModerator;
    }

}
