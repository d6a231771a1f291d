/*
 * User-joined notice that reuses the users-list fields; it is shown while active and is never
 * persistent.
 */
package pl.obsalix.czateria.backend.service.message.incoming;

public class IFSUserGoInMessage extends IFSUsersListMessage {

    @Override
    public final boolean isDisplayable() {
        return active;
    }

    @Override
    public final boolean isPersistent() {
        return false;
    }

    public boolean active = true;
}
