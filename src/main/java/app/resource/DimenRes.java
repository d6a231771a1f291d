/*
 * Holds int identifiers for dimension resources. One group covers compat button insets, padding,
 * corner and large icon bounds; the other covers notification icon sizes, margins, padding and
 * text sizes.
 */
package app.resource;

public final class DimenRes {
    /**
     * The compat values run consecutively from 2131099795 to 2131099801, one per field in
     * declaration order.
     */
    public static final int compat_button_inset_horizontal_material = 2131099795;
    public static final int compat_button_inset_vertical_material = 2131099796;
    public static final int compat_button_padding_horizontal_material = 2131099797;
    public static final int compat_button_padding_vertical_material = 2131099798;
    public static final int compat_control_corner_material = 2131099799;
    public static final int compat_notification_large_icon_max_height = 2131099800;
    public static final int compat_notification_large_icon_max_width = 2131099801;
    /**
     * The notification values also run consecutively, from 2131100759 for
     * notification_action_icon_size to 2131100773 for notification_top_pad_large_text.
     */
    public static final int notification_action_icon_size = 2131100759;
    public static final int notification_action_text_size = 2131100760;
    public static final int notification_big_circle_margin = 2131100761;
    public static final int notification_content_margin_start = 2131100762;
    public static final int notification_large_icon_height = 2131100763;
    public static final int notification_large_icon_width = 2131100764;
    public static final int notification_main_column_padding_top = 2131100765;
    public static final int notification_media_narrow_margin = 2131100766;
    public static final int notification_right_icon_size = 2131100767;
    public static final int notification_right_side_padding_top = 2131100768;
    public static final int notification_small_icon_background_padding = 2131100769;
    public static final int notification_small_icon_size_as_large = 2131100770;
    public static final int notification_subtext_size = 2131100771;
    public static final int notification_top_pad = 2131100772;
    public static final int notification_top_pad_large_text = 2131100773;
}
