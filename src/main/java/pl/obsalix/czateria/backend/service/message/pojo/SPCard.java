/*
 * A user's profile card bound from JSON, whose location is parsed on demand from the description
 * text. getLat and getLon each call parseLocation and fall back to 0 when it yields nothing.
 * toString prints those parsed values in place of the stored lat and lon fields, so the printout
 * can differ from what was bound from JSON.
 */
package pl.obsalix.czateria.backend.service.message.pojo;

import com.google.gson.JsonSyntaxException;

import app.chat.bridge.AppUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SPCard {

    @Expose
    @SerializedName("bornDate")
    private String bornDate;

    @Expose
    @SerializedName("reasonId")
    private int reasonId;

    @Expose
    @SerializedName("sex")
    private String sex;

    @Expose
    @SerializedName("description")
    protected String description;

    @Expose
    @SerializedName("searchSex")
    private String searchSex;

    @Expose
    @SerializedName("searchAgeFrom")
    private int searchAgeFrom;

    @Expose
    @SerializedName("searchAgeTo")
    private int searchAgeTo;

    @Expose
    @SerializedName("uid")
    private int uid;

    @Expose
    @SerializedName("lon")
    private int lon;

    @Expose
    @SerializedName("lat")
    private int lat;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("avatarId")
    protected String avatarId;

    public final String getAvatarId() {
        return this.avatarId;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Each call parses description again: {"lat":52,"lon":21} gives 52, while text that is not a
     * JSON object gives 0, and so does a null description, because Gson returns null for null
     * input.
     */
    public final int getLat() {
        Coordinates locationInfo = parseLocation();
        return locationInfo != null ? locationInfo.getLat() : 0;
    }

    public final int getLon() {
        Coordinates locationInfo = parseLocation();
        return locationInfo != null ? locationInfo.getLon() : 0;
    }

    // The description carries the location as JSON; null when it does not parse.
    public final Coordinates parseLocation() {
        try {
            // Only JsonSyntaxException is turned into null; any other exception from the parse
            // propagates to the caller.
            return (Coordinates) AppUtils.gson.fromJson(this.description, Coordinates.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public final int getUid() {
        return this.uid;
    }

    /**
     * Lists the fields in JSON order, but lon and lat come from getLon and getLat, so each call
     * parses the description twice.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SPCard(bornDate=");
        builder.append(this.bornDate);
        builder.append(", reasonId=");
        builder.append(this.reasonId);
        builder.append(", sex=");
        builder.append(this.sex);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", searchSex=");
        builder.append(this.searchSex);
        builder.append(", searchAgeFrom=");
        builder.append(this.searchAgeFrom);
        builder.append(", searchAgeTo=");
        builder.append(this.searchAgeTo);
        builder.append(", uid=");
        builder.append(this.uid);
        builder.append(", lon=");
        builder.append(getLon());
        builder.append(", lat=");
        builder.append(getLat());
        builder.append(", token=");
        builder.append(this.token);
        builder.append(", avatarId=");
        return builder.append(this.avatarId).append(")").toString();
    }
}
