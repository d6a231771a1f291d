/*
 * Lists the kinds of change that can be applied to a user list.
 */
package app.chat.users;

public enum ActionType {
    ADD, UPDATE, ADD_ALL, REMOVE, REMOVE_ALL, SCROLL_TO_TOP
}
