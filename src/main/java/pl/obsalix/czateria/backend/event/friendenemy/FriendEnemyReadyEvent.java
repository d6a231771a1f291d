package pl.obsalix.czateria.backend.event.friendenemy;

/**
 * Event informs that friend/enemy data is ready.
 */
public class FriendEnemyReadyEvent {
    /**
     * Carries no payload; its type alone is the signal.
     */
    public FriendEnemyReadyEvent() {
    }
}
