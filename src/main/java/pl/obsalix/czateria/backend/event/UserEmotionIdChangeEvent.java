package pl.obsalix.czateria.backend.event;

import pl.obsalix.czateria.backend.service.RoomState;

/**
 * Informs that user has changed his emotion id.
 */
public class UserEmotionIdChangeEvent {
    /**
     * The user whose emotion id changed.
     */
    public final RoomState.User user;

    public UserEmotionIdChangeEvent(RoomState.User user) {
        this.user = user;
    }
}
