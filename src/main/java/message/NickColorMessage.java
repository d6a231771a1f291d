package message;

import app.protocol.Message;

public class NickColorMessage implements Message {

    @od.a_2
    @od.c_2("nickColorId")
    private int nickColorId;

    /**
     * The id is stored as given; no range is checked.
     */
    public NickColorMessage(int nickColorId) {
        this.nickColorId = nickColorId;
    }
}
