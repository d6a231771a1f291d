/*
 * Carries one avatar id string as an immutable event payload.
 */
package pl.obsalix.czateria.comp.main.event;

public class AvatarIdUpdateEvent {

    public final String avatarId;

    public AvatarIdUpdateEvent(String avatarId) {
        this.avatarId = avatarId;
    }
}
