package app.support;

import json.Exposed;
import json.JsonKey;

/**
 * The fields are filled from the JSON keys uid, url, type and question.
 */
public class CaptchaResponse {
    @Exposed
    @JsonKey("uid")
    private String uid;
    @Exposed
    @JsonKey("url")
    private String imageUrl;
    @Exposed
    @JsonKey("type")
    private String type;
    @Exposed
    @JsonKey("question")
    private String question;

    @Override
    public final String toString() {
        // Null fields print as "null"; type and question are read only here.
        return this.uid + " :: " + this.imageUrl + " :: " + this.type + " :: " + this.question;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getUid() {
        return this.uid;
    }
}
