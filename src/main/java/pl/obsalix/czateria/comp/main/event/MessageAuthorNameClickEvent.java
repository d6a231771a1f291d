/*
 * Carries a clicked author's name and a mutable flag saying whether to open it in a priv.
 */
package pl.obsalix.czateria.comp.main.event;

public class MessageAuthorNameClickEvent {

    public final String userName;
    public boolean openInPriv;

    public MessageAuthorNameClickEvent(String userName, boolean openInPriv) {

        this.userName = userName;
        this.openInPriv = openInPriv;
    }
}
