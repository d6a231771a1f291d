package host;

import pl.obsalix.czateria.R;

/**
 * Styleable attribute arrays of the app's custom views, read with obtainStyledAttributes.
 */
public final class StyleableIds {
    public static final int[] pl_obsalix_czateria_comp_avatar_AvatarView = R.styleable.pl_obsalix_czateria_comp_avatar_AvatarView;
    public static final int[] pl_obsalix_czateria_view_BackgroundImageLayout = R.styleable.pl_obsalix_czateria_view_BackgroundImageLayout;
    public static final int[] pl_obsalix_czateria_view_CircleProgressableView = R.styleable.pl_obsalix_czateria_view_CircleProgressableView;
    public static final int[] pl_obsalix_czateria_view_CustomSwitchCompatView = R.styleable.pl_obsalix_czateria_view_CustomSwitchCompatView;
}
