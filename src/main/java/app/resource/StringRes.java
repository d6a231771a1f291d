/*
 * Holds int identifiers for string resources: call notification action labels and status texts,
 * plus the status bar overflow text.
 */
package app.resource;

public final class StringRes {
    public static final int call_notification_answer_action = 2131886185;
    public static final int call_notification_answer_video_action = 2131886186;
    public static final int call_notification_decline_action = 2131886187;
    public static final int call_notification_hang_up_action = 2131886188;
    public static final int call_notification_incoming_text = 2131886189;
    public static final int call_notification_ongoing_text = 2131886190;
    public static final int call_notification_screening_text = 2131886191;
    /**
     * This value stands apart from the call strings, which run consecutively from 2131886185 to
     * 2131886191.
     */
    public static final int status_bar_notification_info_overflow = 2131886677;
}
