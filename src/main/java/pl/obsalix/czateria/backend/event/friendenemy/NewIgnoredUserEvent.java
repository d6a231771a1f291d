/*
 * Event naming a newly ignored user; the name is private and appears only in toString.
 */
package pl.obsalix.czateria.backend.event.friendenemy;

public class NewIgnoredUserEvent {

    private final String username;

    public NewIgnoredUserEvent(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // For username abc this gives NewIgnoredUserEvent{username='abc'}.
        return "NewIgnoredUserEvent{" +
                "username='" + username + '\'' +
                '}';
    }
}
