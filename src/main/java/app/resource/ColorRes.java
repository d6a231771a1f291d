/*
 * Holds int identifiers for color resources: core ripple and secondary text, the answer and
 * decline colors for call notifications, and notification icon coloring.
 */
package app.resource;

public final class ColorRes {
    public static final int androidx_core_ripple_material_light = 2131034139;
    public static final int androidx_core_secondary_text_default_material_light = 2131034140;
    public static final int call_notification_answer_color = 2131034159;
    public static final int call_notification_decline_color = 2131034160;
    public static final int notification_action_color_filter = 2131035145;
    public static final int notification_icon_bg_color = 2131035146;
}
