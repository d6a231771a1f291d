package app.host;

/**
 * What a tap on one of the service's notifications asks of FromNotificationActivity (extra
 * "notification_action_key").
 */
public enum NotificationAction {
    SHOW_APP,
    OPEN_PRIVS_LIST
}
