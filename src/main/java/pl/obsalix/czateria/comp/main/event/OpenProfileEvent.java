/*
 * Carries a user name and the context the click came from, one of four CLICKED_CONTEXT values.
 * Both fields are mutable.
 */
package pl.obsalix.czateria.comp.main.event;

public class OpenProfileEvent {

    public enum CLICKED_CONTEXT {
        FRIENDS,
        USERS_LIST,
        MESSAGE_IN_ROOM,
        MESSAGE_IN_PRIV
    }

    public String userName;
    public CLICKED_CONTEXT clickedContext;

    public OpenProfileEvent(String userName, CLICKED_CONTEXT clickedContext) {
        this.userName = userName;
        this.clickedContext = clickedContext;
    }

    /**
     * Prints the context under the label clickingContext, not the field name clickedContext.
     */
    @Override
    public String toString() {
        return "OpenProfileEvent{" +
                "userName='" + userName + '\'' +
                ", clickingContext=" + clickedContext +
                '}';
    }
}
