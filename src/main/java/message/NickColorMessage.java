/*
 * Message carrying only a nick color id, set by the constructor and written by Gson as
 * nickColorId.
 */
package message;

import app.protocol.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NickColorMessage implements Message {

    @Expose
    @SerializedName("nickColorId")
    private int nickColorId;

    public NickColorMessage(int nickColorId) {
        this.nickColorId = nickColorId;
    }
}
