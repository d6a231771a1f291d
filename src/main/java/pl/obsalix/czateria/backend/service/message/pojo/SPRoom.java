/*
 * Carries a room's numeric id and name, which Gson fills from the JSON keys id and name.
 */
package pl.obsalix.czateria.backend.service.message.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class SPRoom {

    @SerializedName(value = "id")
    @Expose
    public int roomId;

    @SerializedName(value = "name")
    @Expose
    public String roomName;

}
