/*
 * Outgoing channel text with a colour, bold, italic, underline and font id. It uses the same JSON
 * names that the incoming channel message reads, so the incoming side can rebuild it. create fills
 * all six fields. createReport formats a report line and passes it to create with every style set
 * to 0 or false.
 */
package pl.obsalix.czateria.backend.service.message.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.obsalix.czateria.backend.service.message.OutgoingServerMessage;

public class OTSChannelMessageMessage implements OutgoingServerMessage {

    @Expose
    @SerializedName("msg")
    private String text;

    @Expose
    @SerializedName("msgColorId")
    private int colorId;

    @Expose
    @SerializedName("msgIsBold")
    private boolean bold;

    @Expose
    @SerializedName("msgIsItalic")
    private boolean italic;

    @Expose
    @SerializedName("msgIsUnderline")
    private boolean underlined;

    @Expose
    @SerializedName("msgFontTypeId")
    private int fontTypeId;

    public static OTSChannelMessageMessage create(
            String text,
            int colorId,
            boolean isBold,
            boolean isItalic,
            boolean isUnderlined,
            int fontTypeId
    ) {
        OTSChannelMessageMessage message = new OTSChannelMessageMessage();
        message.text = text;
        message.colorId = colorId;
        message.bold = isBold;
        message.italic = isItalic;
        message.underlined = isUnderlined;
        message.fontTypeId = fontTypeId;
        return message;
    }

    public static OTSChannelMessageMessage createReport(
            String type,
            String userName,
            String room,
            String nick,
            boolean sendToUser
    ) {
        // The format takes the arguments in a different order from the parameters: type, room,
        // priv marker, nick, userName. For example, spam, Main, bob, bob1 with sendToUser true
        // gives "Powód zgłoszenia: spam. <room>Main</room> priv - bob
        // (<userName>bob1</userName>)".
        String text = String.format(
                "Powód zgłoszenia: %s. <room>%s</room>%s %s (<userName>%s</userName>)",
                type, room,
                (sendToUser ? " priv -" : ""),
                nick, userName);
        return create(text, 0, false, false, false, 0);
    }
}
