/*
 * Gson model of a captcha reply: @Expose and @SerializedName map the JSON keys uid, url, type and
 * question onto these private fields.
 */
package app.support;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CaptchaResponse {
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("url")
    private String imageUrl;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("question")
    private String question;

    @Override
    public final String toString() {
        // Joins the four fields with " :: ", and any field that is null prints as null.
        return this.uid + " :: " + this.imageUrl + " :: " + this.type + " :: " + this.question;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getUid() {
        return this.uid;
    }
}
