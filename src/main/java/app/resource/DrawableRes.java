/*
 * Holds int identifiers for drawable resources: call answer and decline icons in normal and low
 * variants, plus notification backgrounds and icon backgrounds.
 */
package app.resource;

public final class DrawableRes {

    /**
     * The six call icons take consecutive values from 2131165396 to 2131165401, with each low
     * variant directly after its normal one.
     */
    public static final int ic_call_answer = 2131165396;
    public static final int ic_call_answer_low = 2131165397;
    public static final int ic_call_answer_video = 2131165398;
    public static final int ic_call_answer_video_low = 2131165399;
    public static final int ic_call_decline = 2131165400;
    public static final int ic_call_decline_low = 2131165401;
    /**
     * The notification drawables continue consecutively from 2131165570 to 2131165582.
     */
    public static final int notification_action_background = 2131165570;
    public static final int notification_bg = 2131165571;
    public static final int notification_bg_low = 2131165572;
    public static final int notification_bg_low_normal = 2131165573;
    public static final int notification_bg_low_pressed = 2131165574;
    public static final int notification_bg_normal = 2131165575;
    public static final int notification_bg_normal_pressed = 2131165576;
    public static final int notification_icon_background = 2131165577;
    public static final int notification_oversize_large_icon_bg = 2131165578;
    public static final int notification_template_icon_bg = 2131165579;
    public static final int notification_template_icon_low_bg = 2131165580;
    public static final int notification_tile_bg = 2131165581;
    public static final int notify_panel_notification_icon_bg = 2131165582;
}
