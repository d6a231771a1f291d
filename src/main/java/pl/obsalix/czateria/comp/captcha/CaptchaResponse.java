/*
 * Holds a captcha reply parsed by Gson, mapping the JSON keys uid, url, type and question onto
 * fields; toString joins all four with " :: ".
 */
package pl.obsalix.czateria.comp.captcha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CaptchaResponse {

    @SerializedName("uid")
    @Expose
    String uid;

    @SerializedName("url")
    @Expose
    String url;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("question")
    @Expose
    private String question;

    @Override
    public String toString() {
        return uid + " :: " + url + " :: " + type + " :: " + question;
    }
}
