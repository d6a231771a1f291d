package message;

import app.protocol.Message;

public class StyledMessage implements Message {

    @od.c_2("msg")
    @od.a_2
    private String msg;
    @od.c_2("msgColorId")
    @od.a_2
    private int msgColorId;
    @od.c_2("msgIsBold")
    @od.a_2
    private boolean msgIsBold;
    @od.c_2("msgIsItalic")
    @od.a_2
    private boolean msgIsItalic;
    @od.c_2("msgIsUnderline")
    @od.a_2
    private boolean msgIsUnderline;
    @od.c_2("msgFontTypeId")
    @od.a_2
    private int msgFontTypeId;

    /**
     * Each argument goes into the field of the same name, in parameter order; nothing is
     * validated.
     */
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
