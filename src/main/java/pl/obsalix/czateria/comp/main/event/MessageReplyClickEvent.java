/*
 * Carries one user name as an immutable event payload.
 */
package pl.obsalix.czateria.comp.main.event;

public class MessageReplyClickEvent {

    public final String userName;

    public MessageReplyClickEvent(String userName) {

        this.userName = userName;
    }
}
