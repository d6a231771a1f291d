package app.host;

/**
 * What a tap on a chat notification does, carried to FromNotificationActivity under
 * "notification_action_key": bring the app forward, or open it on the privs list.
 */
public enum NotificationAction {
    SHOW_APP,
    OPEN_PRIVS_LIST
}
