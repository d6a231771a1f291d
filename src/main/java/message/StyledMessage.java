/*
 * Text message with its styling: a color id, bold, italic and underline flags, and a font type id,
 * all written by Gson under their @SerializedName keys. create copies each argument unchanged into
 * its field and is the only code shown that sets them. The argument order matches the field order:
 * text, color, the three style flags, then font.
 */
package message;

import app.protocol.Message;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StyledMessage implements Message {

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("msgColorId")
    @Expose
    private int msgColorId;
    @SerializedName("msgIsBold")
    @Expose
    private boolean msgIsBold;
    @SerializedName("msgIsItalic")
    @Expose
    private boolean msgIsItalic;
    @SerializedName("msgIsUnderline")
    @Expose
    private boolean msgIsUnderline;
    @SerializedName("msgFontTypeId")
    @Expose
    private int msgFontTypeId;

    public static StyledMessage create(final String msg, final int msgColorId, final boolean msgIsBold,
                                       final boolean msgIsItalic, final boolean msgIsUnderline, final int msgFontTypeId) {
        StyledMessage message = new StyledMessage();
        message.msg = msg;
        message.msgColorId = msgColorId;
        message.msgIsBold = msgIsBold;
        message.msgIsItalic = msgIsItalic;
        message.msgIsUnderline = msgIsUnderline;
        message.msgFontTypeId = msgFontTypeId;

        return message;
    }
}
