package app.chat.users;

/**
 * The search typed into the users popup, lower case; empty when nothing is searched.
 */
public final class UsersFilter {
    public String users = "";
}
