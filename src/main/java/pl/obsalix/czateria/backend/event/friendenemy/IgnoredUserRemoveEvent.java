/*
 * Event naming an ignored user who was removed; the username field is private and is shown only
 * through toString.
 */
package pl.obsalix.czateria.backend.event.friendenemy;

/**
 * Event informs that ignored user has been removed
 */
public class IgnoredUserRemoveEvent {
    private final String username;

    public IgnoredUserRemoveEvent(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // For username abc this gives IgnoredUserRemoveEvent{username='abc'}.
        return "IgnoredUserRemoveEvent{" +
                "username='" + username + '\'' +
                '}';
    }
}
