package message;

import app.protocol.Message;

public class UsernameMessage implements Message {

    @od.a_2
    @od.c_2("username")
    private final String username;

    /**
     * username is final and set only here; null is stored as given.
     */
    public UsernameMessage(final String username) {
        this.username = username;
    }
}
