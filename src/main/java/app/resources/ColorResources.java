/*
 * Gives each named color a fixed int value that other code reads by static field access, for
 * example ColorResources.m3_sys_color_light_primary. The class holds no methods, no instance state
 * and nothing that can change. Fields are listed in ascending lexicographic order of their names,
 * and the values rise with them. So every value is distinct, and a value seen at run time maps
 * back to exactly one field. Every field is a static final int set from a literal, which makes it
 * a compile-time constant that the Java compiler copies into each class that reads it. An edited
 * value here only reaches callers after they are recompiled.
 */
package app.resources;

/**
 * Color resource ids.
 */
public final class ColorResources {
    /**
     * 2131034263 is the smallest value in the class, and mtrl_textinput_hovered_box_stroke_color
     * at 2131035141 is the largest, a spread of 878. Both stay well below Integer.MAX_VALUE
     * (2147483647), so every value fits as a positive int without overflow. Because these are int
     * compile-time constants, callers may use them as case labels in a switch; two labels can
     * never collide, since no two fields share a value.
     */
    public static final int design_bottom_navigation_shadow_color = 2131034263;
    /**
     * Neighbouring names in this opening run differ by exactly one: 2131034263 + 1 = 2131034264
     * here. The step of one continues unbroken through design_snackbar_background_color at
     * 2131034300, so the run covers 38 fields.
     */
    public static final int design_box_stroke_color = 2131034264;
    /**
     * The 13 design_dark_default_color_ fields run from 2131034265 to 2131034277. The 13
     * design_default_color_ fields that follow carry the same suffixes in the same order, so each
     * light value is its dark counterpart plus 13: background is 2131034265 dark and 2131034278
     * light. That offset comes only from alphabetical placement, not from any rule the code
     * enforces. A suffix added to one group and not the other would shift the pairing, so look
     * fields up by name, never by adding 13.
     */
    public static final int design_dark_default_color_background = 2131034265;
    public static final int design_dark_default_color_error = 2131034266;
    public static final int design_dark_default_color_on_background = 2131034267;
    public static final int design_dark_default_color_on_error = 2131034268;
    public static final int design_dark_default_color_on_primary = 2131034269;
    public static final int design_dark_default_color_on_secondary = 2131034270;
    public static final int design_dark_default_color_on_surface = 2131034271;
    public static final int design_dark_default_color_primary = 2131034272;
    public static final int design_dark_default_color_primary_dark = 2131034273;
    public static final int design_dark_default_color_primary_variant = 2131034274;
    public static final int design_dark_default_color_secondary = 2131034275;
    public static final int design_dark_default_color_secondary_variant = 2131034276;
    public static final int design_dark_default_color_surface = 2131034277;
    /**
     * The 13 design_default_color_ fields start right after design_dark_default_color_surface
     * (2131034277). They end at design_default_color_surface (2131034290), which is 2131034277 +
     * 13.
     */
    public static final int design_default_color_background = 2131034278;
    public static final int design_default_color_error = 2131034279;
    public static final int design_default_color_on_background = 2131034280;
    public static final int design_default_color_on_error = 2131034281;
    public static final int design_default_color_on_primary = 2131034282;
    public static final int design_default_color_on_secondary = 2131034283;
    public static final int design_default_color_on_surface = 2131034284;
    public static final int design_default_color_primary = 2131034285;
    public static final int design_default_color_primary_dark = 2131034286;
    public static final int design_default_color_primary_variant = 2131034287;
    public static final int design_default_color_secondary = 2131034288;
    public static final int design_default_color_secondary_variant = 2131034289;
    public static final int design_default_color_surface = 2131034290;
    /**
     * design_error lands right after design_default_color_surface, because "design_d" sorts before
     * "design_e". The value 2131034291 reflects that name order, not any grouping by meaning.
     */
    public static final int design_error = 2131034291;
    /**
     * The three fab shadow fields are numbered by name, so end (2131034292) comes before mid
     * (2131034293) and start (2131034294). Their numeric order is the reverse of start-to-end
     * order, so code that steps from one to the next by adding 1 would walk them backwards.
     */
    public static final int design_fab_shadow_end_color = 2131034292;
    public static final int design_fab_shadow_mid_color = 2131034293;
    public static final int design_fab_shadow_start_color = 2131034294;
    /**
     * The four fab stroke fields also sort by name: end_inner, end_outer, top_inner, top_outer
     * take 2131034295 through 2131034298, one apart each.
     */
    public static final int design_fab_stroke_end_inner_color = 2131034295;
    public static final int design_fab_stroke_end_outer_color = 2131034296;
    public static final int design_fab_stroke_top_inner_color = 2131034297;
    public static final int design_fab_stroke_top_outer_color = 2131034298;
    public static final int design_icon_tint = 2131034299;
    public static final int design_snackbar_background_color = 2131034300;
    /**
     * Values jump from 2131034300 (design_snackbar_background_color) to 2131034315 here. No field
     * in this class holds 2131034301 through 2131034314, so a looked-up value in that range
     * matches none of these names.
     */
    public static final int m3_appbar_overlay_color = 2131034315;
    public static final int m3_assist_chip_icon_tint_color = 2131034316;
    public static final int m3_assist_chip_stroke_color = 2131034317;
    public static final int m3_bottom_sheet_drag_handle_color = 2131034318;
    public static final int m3_button_background_color_selector = 2131034319;
    public static final int m3_button_foreground_color_selector = 2131034320;
    public static final int m3_button_outline_color_selector = 2131034321;
    /**
     * A name and the same name with _selector appended are separate fields with separate values,
     * 2131034322 and 2131034323. The shorter name sorts first because it is a prefix of the longer
     * one.
     */
    public static final int m3_button_ripple_color = 2131034322;
    public static final int m3_button_ripple_color_selector = 2131034323;
    public static final int m3_calendar_item_disabled_text = 2131034324;
    public static final int m3_calendar_item_stroke_color = 2131034325;
    public static final int m3_card_foreground_color = 2131034326;
    public static final int m3_card_ripple_color = 2131034327;
    public static final int m3_card_stroke_color = 2131034328;
    public static final int m3_checkbox_button_icon_tint = 2131034329;
    public static final int m3_checkbox_button_tint = 2131034330;
    public static final int m3_chip_assist_text_color = 2131034331;
    public static final int m3_chip_background_color = 2131034332;
    public static final int m3_chip_ripple_color = 2131034333;
    public static final int m3_chip_stroke_color = 2131034334;
    public static final int m3_chip_text_color = 2131034335;
    /**
     * The five m3_dark_ text and hint fields (2131034336 to 2131034340) and the five
     * m3_dynamic_dark_ fields (2131034343 to 2131034347) carry matching suffixes in matching
     * order. Each dynamic value is its plain counterpart plus 7, and that offset again holds only
     * because of where the names sort.
     */
    public static final int m3_dark_default_color_primary_text = 2131034336;
    public static final int m3_dark_default_color_secondary_text = 2131034337;
    public static final int m3_dark_highlighted_text = 2131034338;
    public static final int m3_dark_hint_foreground = 2131034339;
    public static final int m3_dark_primary_text_disable_only = 2131034340;
    public static final int m3_default_color_primary_text = 2131034341;
    public static final int m3_default_color_secondary_text = 2131034342;
    /**
     * m3_dynamic_ names sort after m3_default_ and m3_dark_ because 'y' comes after 'a' and 'e' at
     * the fourth letter. That is why this dynamic block starts at 2131034343, after
     * m3_default_color_secondary_text at 2131034342.
     */
    public static final int m3_dynamic_dark_default_color_primary_text = 2131034343;
    public static final int m3_dynamic_dark_default_color_secondary_text = 2131034344;
    public static final int m3_dynamic_dark_highlighted_text = 2131034345;
    public static final int m3_dynamic_dark_hint_foreground = 2131034346;
    public static final int m3_dynamic_dark_primary_text_disable_only = 2131034347;
    public static final int m3_dynamic_default_color_primary_text = 2131034348;
    public static final int m3_dynamic_default_color_secondary_text = 2131034349;
    public static final int m3_dynamic_highlighted_text = 2131034350;
    public static final int m3_dynamic_hint_foreground = 2131034351;
    public static final int m3_dynamic_primary_text_disable_only = 2131034352;
    public static final int m3_efab_ripple_color_selector = 2131034353;
    public static final int m3_elevated_chip_background_color = 2131034354;
    public static final int m3_fab_efab_background_color_selector = 2131034355;
    public static final int m3_fab_efab_foreground_color_selector = 2131034356;
    public static final int m3_fab_ripple_color_selector = 2131034357;
    public static final int m3_filled_icon_button_container_color_selector = 2131034358;
    public static final int m3_floating_toolbar_vibrant_icon_button_container_color_selector = 2131034359;
    public static final int m3_floating_toolbar_vibrant_icon_button_text_color_selector = 2131034360;
    public static final int m3_highlighted_text = 2131034361;
    public static final int m3_hint_foreground = 2131034362;
    public static final int m3_icon_button_icon_color_selector = 2131034363;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 2131034364;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 2131034365;
    public static final int m3_navigation_bar_ripple_color_selector = 2131034366;
    public static final int m3_navigation_item_background_color = 2131034367;
    public static final int m3_navigation_item_icon_tint = 2131034368;
    public static final int m3_navigation_item_ripple_color = 2131034369;
    public static final int m3_navigation_item_text_color = 2131034370;
    public static final int m3_navigation_rail_item_with_indicator_icon_tint = 2131034371;
    public static final int m3_navigation_rail_item_with_indicator_label_tint = 2131034372;
    public static final int m3_navigation_rail_ripple_color_selector = 2131034373;
    public static final int m3_popupmenu_overlay_color = 2131034374;
    public static final int m3_primary_text_disable_only = 2131034375;
    public static final int m3_radiobutton_button_tint = 2131034376;
    public static final int m3_radiobutton_ripple_tint = 2131034377;
    /**
     * m3_ref_palette_black sorts ahead of every blue field, and m3_ref_palette_white sits later
     * between tertiary99 and yellow0. So the two single-value entries do not sit at either end of
     * the palette block; they fall where their names place them.
     */
    public static final int m3_ref_palette_black = 2131034378;
    /**
     * Each colored palette here has 13 tone fields: 0, 10, 100, 20 to 90, 95 and 98. They run from
     * blue0 at 2131034379 to blue98 at 2131034391, and 2131034391 - 2131034379 + 1 = 13.
     */
    public static final int m3_ref_palette_blue0 = 2131034379;
    public static final int m3_ref_palette_blue10 = 2131034380;
    /**
     * Tone suffixes sort as text, not as numbers, so blue100 (2131034381) sits between blue10
     * (2131034380) and blue20 (2131034382). A value cannot be derived from a tone number by
     * arithmetic such as adding the tone to blue0; read the field by name.
     */
    public static final int m3_ref_palette_blue100 = 2131034381;
    public static final int m3_ref_palette_blue20 = 2131034382;
    public static final int m3_ref_palette_blue30 = 2131034383;
    public static final int m3_ref_palette_blue40 = 2131034384;
    public static final int m3_ref_palette_blue50 = 2131034385;
    public static final int m3_ref_palette_blue60 = 2131034386;
    public static final int m3_ref_palette_blue70 = 2131034387;
    public static final int m3_ref_palette_blue80 = 2131034388;
    public static final int m3_ref_palette_blue90 = 2131034389;
    public static final int m3_ref_palette_blue95 = 2131034390;
    public static final int m3_ref_palette_blue98 = 2131034391;
    /**
     * Every blueN field sorts before any blue_variant field, because a digit (character code 48 to
     * 57) sorts before an underscore (95). blue_variant0 therefore follows blue98 directly, at
     * 2131034391 + 1 = 2131034392.
     */
    public static final int m3_ref_palette_blue_variant0 = 2131034392;
    public static final int m3_ref_palette_blue_variant10 = 2131034393;
    public static final int m3_ref_palette_blue_variant100 = 2131034394;
    public static final int m3_ref_palette_blue_variant20 = 2131034395;
    public static final int m3_ref_palette_blue_variant30 = 2131034396;
    public static final int m3_ref_palette_blue_variant40 = 2131034397;
    public static final int m3_ref_palette_blue_variant50 = 2131034398;
    public static final int m3_ref_palette_blue_variant60 = 2131034399;
    public static final int m3_ref_palette_blue_variant70 = 2131034400;
    public static final int m3_ref_palette_blue_variant80 = 2131034401;
    public static final int m3_ref_palette_blue_variant90 = 2131034402;
    public static final int m3_ref_palette_blue_variant95 = 2131034403;
    public static final int m3_ref_palette_blue_variant98 = 2131034404;
    public static final int m3_ref_palette_cyan0 = 2131034405;
    public static final int m3_ref_palette_cyan10 = 2131034406;
    public static final int m3_ref_palette_cyan100 = 2131034407;
    public static final int m3_ref_palette_cyan20 = 2131034408;
    public static final int m3_ref_palette_cyan30 = 2131034409;
    public static final int m3_ref_palette_cyan40 = 2131034410;
    public static final int m3_ref_palette_cyan50 = 2131034411;
    public static final int m3_ref_palette_cyan60 = 2131034412;
    public static final int m3_ref_palette_cyan70 = 2131034413;
    public static final int m3_ref_palette_cyan80 = 2131034414;
    public static final int m3_ref_palette_cyan90 = 2131034415;
    public static final int m3_ref_palette_cyan95 = 2131034416;
    public static final int m3_ref_palette_cyan98 = 2131034417;
    /**
     * The dynamic neutral palette has 24 tone fields rather than 13. Besides the common tones it
     * adds 4, 6, 12, 17, 22, 24, 87, 92, 94, 96 and 99, and it spans 2131034418 to 2131034441.
     */
    public static final int m3_ref_palette_dynamic_neutral0 = 2131034418;
    public static final int m3_ref_palette_dynamic_neutral10 = 2131034419;
    public static final int m3_ref_palette_dynamic_neutral100 = 2131034420;
    public static final int m3_ref_palette_dynamic_neutral12 = 2131034421;
    public static final int m3_ref_palette_dynamic_neutral17 = 2131034422;
    public static final int m3_ref_palette_dynamic_neutral20 = 2131034423;
    public static final int m3_ref_palette_dynamic_neutral22 = 2131034424;
    public static final int m3_ref_palette_dynamic_neutral24 = 2131034425;
    public static final int m3_ref_palette_dynamic_neutral30 = 2131034426;
    /**
     * The one-digit tone 4 sorts after 30 and before 40 as text: neutral30 is 2131034426, neutral4
     * is 2131034427 and neutral40 is 2131034428. Tone 6 likewise sits between 50 and 60.
     */
    public static final int m3_ref_palette_dynamic_neutral4 = 2131034427;
    public static final int m3_ref_palette_dynamic_neutral40 = 2131034428;
    public static final int m3_ref_palette_dynamic_neutral50 = 2131034429;
    public static final int m3_ref_palette_dynamic_neutral6 = 2131034430;
    public static final int m3_ref_palette_dynamic_neutral60 = 2131034431;
    public static final int m3_ref_palette_dynamic_neutral70 = 2131034432;
    public static final int m3_ref_palette_dynamic_neutral80 = 2131034433;
    public static final int m3_ref_palette_dynamic_neutral87 = 2131034434;
    public static final int m3_ref_palette_dynamic_neutral90 = 2131034435;
    public static final int m3_ref_palette_dynamic_neutral92 = 2131034436;
    public static final int m3_ref_palette_dynamic_neutral94 = 2131034437;
    public static final int m3_ref_palette_dynamic_neutral95 = 2131034438;
    public static final int m3_ref_palette_dynamic_neutral96 = 2131034439;
    public static final int m3_ref_palette_dynamic_neutral98 = 2131034440;
    public static final int m3_ref_palette_dynamic_neutral99 = 2131034441;
    /**
     * dynamic_neutral_variant repeats the 24 suffixes of dynamic_neutral in the same order, so
     * each of its values is the dynamic_neutral value plus 24. Tone 0, for example, is 2131034418
     * in one and 2131034442 in the other.
     */
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 2131034442;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 2131034443;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 2131034444;
    public static final int m3_ref_palette_dynamic_neutral_variant12 = 2131034445;
    public static final int m3_ref_palette_dynamic_neutral_variant17 = 2131034446;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 2131034447;
    public static final int m3_ref_palette_dynamic_neutral_variant22 = 2131034448;
    public static final int m3_ref_palette_dynamic_neutral_variant24 = 2131034449;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 2131034450;
    public static final int m3_ref_palette_dynamic_neutral_variant4 = 2131034451;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 2131034452;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 2131034453;
    public static final int m3_ref_palette_dynamic_neutral_variant6 = 2131034454;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 2131034455;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 2131034456;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 2131034457;
    public static final int m3_ref_palette_dynamic_neutral_variant87 = 2131034458;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 2131034459;
    public static final int m3_ref_palette_dynamic_neutral_variant92 = 2131034460;
    public static final int m3_ref_palette_dynamic_neutral_variant94 = 2131034461;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 2131034462;
    public static final int m3_ref_palette_dynamic_neutral_variant96 = 2131034463;
    public static final int m3_ref_palette_dynamic_neutral_variant98 = 2131034464;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 2131034465;
    /**
     * The dynamic primary, secondary and tertiary palettes each hold 14 tone fields, one more than
     * blue, because they add tone 99 after 98. Dynamic primary runs from 2131034466 to 2131034479,
     * so the per-palette step differs between groups and no single stride can be assumed.
     */
    public static final int m3_ref_palette_dynamic_primary0 = 2131034466;
    public static final int m3_ref_palette_dynamic_primary10 = 2131034467;
    public static final int m3_ref_palette_dynamic_primary100 = 2131034468;
    public static final int m3_ref_palette_dynamic_primary20 = 2131034469;
    public static final int m3_ref_palette_dynamic_primary30 = 2131034470;
    public static final int m3_ref_palette_dynamic_primary40 = 2131034471;
    public static final int m3_ref_palette_dynamic_primary50 = 2131034472;
    public static final int m3_ref_palette_dynamic_primary60 = 2131034473;
    public static final int m3_ref_palette_dynamic_primary70 = 2131034474;
    public static final int m3_ref_palette_dynamic_primary80 = 2131034475;
    public static final int m3_ref_palette_dynamic_primary90 = 2131034476;
    public static final int m3_ref_palette_dynamic_primary95 = 2131034477;
    public static final int m3_ref_palette_dynamic_primary98 = 2131034478;
    public static final int m3_ref_palette_dynamic_primary99 = 2131034479;
    public static final int m3_ref_palette_dynamic_secondary0 = 2131034480;
    public static final int m3_ref_palette_dynamic_secondary10 = 2131034481;
    public static final int m3_ref_palette_dynamic_secondary100 = 2131034482;
    public static final int m3_ref_palette_dynamic_secondary20 = 2131034483;
    public static final int m3_ref_palette_dynamic_secondary30 = 2131034484;
    public static final int m3_ref_palette_dynamic_secondary40 = 2131034485;
    public static final int m3_ref_palette_dynamic_secondary50 = 2131034486;
    public static final int m3_ref_palette_dynamic_secondary60 = 2131034487;
    public static final int m3_ref_palette_dynamic_secondary70 = 2131034488;
    public static final int m3_ref_palette_dynamic_secondary80 = 2131034489;
    public static final int m3_ref_palette_dynamic_secondary90 = 2131034490;
    public static final int m3_ref_palette_dynamic_secondary95 = 2131034491;
    public static final int m3_ref_palette_dynamic_secondary98 = 2131034492;
    public static final int m3_ref_palette_dynamic_secondary99 = 2131034493;
    public static final int m3_ref_palette_dynamic_tertiary0 = 2131034494;
    public static final int m3_ref_palette_dynamic_tertiary10 = 2131034495;
    public static final int m3_ref_palette_dynamic_tertiary100 = 2131034496;
    public static final int m3_ref_palette_dynamic_tertiary20 = 2131034497;
    public static final int m3_ref_palette_dynamic_tertiary30 = 2131034498;
    public static final int m3_ref_palette_dynamic_tertiary40 = 2131034499;
    public static final int m3_ref_palette_dynamic_tertiary50 = 2131034500;
    public static final int m3_ref_palette_dynamic_tertiary60 = 2131034501;
    public static final int m3_ref_palette_dynamic_tertiary70 = 2131034502;
    public static final int m3_ref_palette_dynamic_tertiary80 = 2131034503;
    public static final int m3_ref_palette_dynamic_tertiary90 = 2131034504;
    public static final int m3_ref_palette_dynamic_tertiary95 = 2131034505;
    public static final int m3_ref_palette_dynamic_tertiary98 = 2131034506;
    public static final int m3_ref_palette_dynamic_tertiary99 = 2131034507;
    /**
     * The error palette also carries 14 tones including 99, spanning 2131034508 to 2131034521. The
     * green, grey and orange palettes after it hold 13 tones each and end at 98.
     */
    public static final int m3_ref_palette_error0 = 2131034508;
    public static final int m3_ref_palette_error10 = 2131034509;
    public static final int m3_ref_palette_error100 = 2131034510;
    public static final int m3_ref_palette_error20 = 2131034511;
    public static final int m3_ref_palette_error30 = 2131034512;
    public static final int m3_ref_palette_error40 = 2131034513;
    public static final int m3_ref_palette_error50 = 2131034514;
    public static final int m3_ref_palette_error60 = 2131034515;
    public static final int m3_ref_palette_error70 = 2131034516;
    public static final int m3_ref_palette_error80 = 2131034517;
    public static final int m3_ref_palette_error90 = 2131034518;
    public static final int m3_ref_palette_error95 = 2131034519;
    public static final int m3_ref_palette_error98 = 2131034520;
    public static final int m3_ref_palette_error99 = 2131034521;
    public static final int m3_ref_palette_green0 = 2131034522;
    public static final int m3_ref_palette_green10 = 2131034523;
    public static final int m3_ref_palette_green100 = 2131034524;
    public static final int m3_ref_palette_green20 = 2131034525;
    public static final int m3_ref_palette_green30 = 2131034526;
    public static final int m3_ref_palette_green40 = 2131034527;
    public static final int m3_ref_palette_green50 = 2131034528;
    public static final int m3_ref_palette_green60 = 2131034529;
    public static final int m3_ref_palette_green70 = 2131034530;
    public static final int m3_ref_palette_green80 = 2131034531;
    public static final int m3_ref_palette_green90 = 2131034532;
    public static final int m3_ref_palette_green95 = 2131034533;
    public static final int m3_ref_palette_green98 = 2131034534;
    /**
     * grey and grey_variant follow the same digit-before-underscore rule as blue and blue_variant:
     * grey98 is 2131034547 and grey_variant0 is 2131034548.
     */
    public static final int m3_ref_palette_grey0 = 2131034535;
    public static final int m3_ref_palette_grey10 = 2131034536;
    public static final int m3_ref_palette_grey100 = 2131034537;
    public static final int m3_ref_palette_grey20 = 2131034538;
    public static final int m3_ref_palette_grey30 = 2131034539;
    public static final int m3_ref_palette_grey40 = 2131034540;
    public static final int m3_ref_palette_grey50 = 2131034541;
    public static final int m3_ref_palette_grey60 = 2131034542;
    public static final int m3_ref_palette_grey70 = 2131034543;
    public static final int m3_ref_palette_grey80 = 2131034544;
    public static final int m3_ref_palette_grey90 = 2131034545;
    public static final int m3_ref_palette_grey95 = 2131034546;
    public static final int m3_ref_palette_grey98 = 2131034547;
    public static final int m3_ref_palette_grey_variant0 = 2131034548;
    public static final int m3_ref_palette_grey_variant10 = 2131034549;
    public static final int m3_ref_palette_grey_variant100 = 2131034550;
    public static final int m3_ref_palette_grey_variant20 = 2131034551;
    public static final int m3_ref_palette_grey_variant30 = 2131034552;
    public static final int m3_ref_palette_grey_variant40 = 2131034553;
    public static final int m3_ref_palette_grey_variant50 = 2131034554;
    public static final int m3_ref_palette_grey_variant60 = 2131034555;
    public static final int m3_ref_palette_grey_variant70 = 2131034556;
    public static final int m3_ref_palette_grey_variant80 = 2131034557;
    public static final int m3_ref_palette_grey_variant90 = 2131034558;
    public static final int m3_ref_palette_grey_variant95 = 2131034559;
    public static final int m3_ref_palette_grey_variant98 = 2131034560;
    /**
     * The non-dynamic neutral palette has the same 24 tones as the dynamic one (2131034561 to
     * 2131034584). The neutral_variant palette after it has only 14 (2131034585 to 2131034598),
     * because it lacks tones 4, 6, 12, 17, 22, 24, 87, 92, 94 and 96. So variant values cannot be
     * found by a fixed offset from neutral values here.
     */
    public static final int m3_ref_palette_neutral0 = 2131034561;
    public static final int m3_ref_palette_neutral10 = 2131034562;
    public static final int m3_ref_palette_neutral100 = 2131034563;
    public static final int m3_ref_palette_neutral12 = 2131034564;
    public static final int m3_ref_palette_neutral17 = 2131034565;
    public static final int m3_ref_palette_neutral20 = 2131034566;
    public static final int m3_ref_palette_neutral22 = 2131034567;
    public static final int m3_ref_palette_neutral24 = 2131034568;
    public static final int m3_ref_palette_neutral30 = 2131034569;
    public static final int m3_ref_palette_neutral4 = 2131034570;
    public static final int m3_ref_palette_neutral40 = 2131034571;
    public static final int m3_ref_palette_neutral50 = 2131034572;
    public static final int m3_ref_palette_neutral6 = 2131034573;
    public static final int m3_ref_palette_neutral60 = 2131034574;
    public static final int m3_ref_palette_neutral70 = 2131034575;
    public static final int m3_ref_palette_neutral80 = 2131034576;
    public static final int m3_ref_palette_neutral87 = 2131034577;
    public static final int m3_ref_palette_neutral90 = 2131034578;
    public static final int m3_ref_palette_neutral92 = 2131034579;
    public static final int m3_ref_palette_neutral94 = 2131034580;
    public static final int m3_ref_palette_neutral95 = 2131034581;
    public static final int m3_ref_palette_neutral96 = 2131034582;
    public static final int m3_ref_palette_neutral98 = 2131034583;
    public static final int m3_ref_palette_neutral99 = 2131034584;
    public static final int m3_ref_palette_neutral_variant0 = 2131034585;
    public static final int m3_ref_palette_neutral_variant10 = 2131034586;
    public static final int m3_ref_palette_neutral_variant100 = 2131034587;
    public static final int m3_ref_palette_neutral_variant20 = 2131034588;
    public static final int m3_ref_palette_neutral_variant30 = 2131034589;
    public static final int m3_ref_palette_neutral_variant40 = 2131034590;
    public static final int m3_ref_palette_neutral_variant50 = 2131034591;
    public static final int m3_ref_palette_neutral_variant60 = 2131034592;
    public static final int m3_ref_palette_neutral_variant70 = 2131034593;
    public static final int m3_ref_palette_neutral_variant80 = 2131034594;
    public static final int m3_ref_palette_neutral_variant90 = 2131034595;
    public static final int m3_ref_palette_neutral_variant95 = 2131034596;
    public static final int m3_ref_palette_neutral_variant98 = 2131034597;
    public static final int m3_ref_palette_neutral_variant99 = 2131034598;
    public static final int m3_ref_palette_orange0 = 2131034599;
    public static final int m3_ref_palette_orange10 = 2131034600;
    public static final int m3_ref_palette_orange100 = 2131034601;
    public static final int m3_ref_palette_orange20 = 2131034602;
    public static final int m3_ref_palette_orange30 = 2131034603;
    public static final int m3_ref_palette_orange40 = 2131034604;
    public static final int m3_ref_palette_orange50 = 2131034605;
    public static final int m3_ref_palette_orange60 = 2131034606;
    public static final int m3_ref_palette_orange70 = 2131034607;
    public static final int m3_ref_palette_orange80 = 2131034608;
    public static final int m3_ref_palette_orange90 = 2131034609;
    public static final int m3_ref_palette_orange95 = 2131034610;
    public static final int m3_ref_palette_orange98 = 2131034611;
    public static final int m3_ref_palette_pink0 = 2131034612;
    public static final int m3_ref_palette_pink10 = 2131034613;
    public static final int m3_ref_palette_pink100 = 2131034614;
    public static final int m3_ref_palette_pink20 = 2131034615;
    public static final int m3_ref_palette_pink30 = 2131034616;
    public static final int m3_ref_palette_pink40 = 2131034617;
    public static final int m3_ref_palette_pink50 = 2131034618;
    public static final int m3_ref_palette_pink60 = 2131034619;
    public static final int m3_ref_palette_pink70 = 2131034620;
    public static final int m3_ref_palette_pink80 = 2131034621;
    public static final int m3_ref_palette_pink90 = 2131034622;
    public static final int m3_ref_palette_pink95 = 2131034623;
    public static final int m3_ref_palette_pink98 = 2131034624;
    /**
     * The primary, secondary and tertiary reference palettes carry 14 tones including 99, in
     * contrast to the 13-tone hue palettes such as purple and red around them.
     */
    public static final int m3_ref_palette_primary0 = 2131034625;
    public static final int m3_ref_palette_primary10 = 2131034626;
    public static final int m3_ref_palette_primary100 = 2131034627;
    public static final int m3_ref_palette_primary20 = 2131034628;
    public static final int m3_ref_palette_primary30 = 2131034629;
    public static final int m3_ref_palette_primary40 = 2131034630;
    public static final int m3_ref_palette_primary50 = 2131034631;
    public static final int m3_ref_palette_primary60 = 2131034632;
    public static final int m3_ref_palette_primary70 = 2131034633;
    public static final int m3_ref_palette_primary80 = 2131034634;
    public static final int m3_ref_palette_primary90 = 2131034635;
    public static final int m3_ref_palette_primary95 = 2131034636;
    public static final int m3_ref_palette_primary98 = 2131034637;
    public static final int m3_ref_palette_primary99 = 2131034638;
    public static final int m3_ref_palette_purple0 = 2131034639;
    public static final int m3_ref_palette_purple10 = 2131034640;
    public static final int m3_ref_palette_purple100 = 2131034641;
    public static final int m3_ref_palette_purple20 = 2131034642;
    public static final int m3_ref_palette_purple30 = 2131034643;
    public static final int m3_ref_palette_purple40 = 2131034644;
    public static final int m3_ref_palette_purple50 = 2131034645;
    public static final int m3_ref_palette_purple60 = 2131034646;
    public static final int m3_ref_palette_purple70 = 2131034647;
    public static final int m3_ref_palette_purple80 = 2131034648;
    public static final int m3_ref_palette_purple90 = 2131034649;
    public static final int m3_ref_palette_purple95 = 2131034650;
    public static final int m3_ref_palette_purple98 = 2131034651;
    public static final int m3_ref_palette_red0 = 2131034652;
    public static final int m3_ref_palette_red10 = 2131034653;
    public static final int m3_ref_palette_red100 = 2131034654;
    public static final int m3_ref_palette_red20 = 2131034655;
    public static final int m3_ref_palette_red30 = 2131034656;
    public static final int m3_ref_palette_red40 = 2131034657;
    public static final int m3_ref_palette_red50 = 2131034658;
    public static final int m3_ref_palette_red60 = 2131034659;
    public static final int m3_ref_palette_red70 = 2131034660;
    public static final int m3_ref_palette_red80 = 2131034661;
    public static final int m3_ref_palette_red90 = 2131034662;
    public static final int m3_ref_palette_red95 = 2131034663;
    public static final int m3_ref_palette_red98 = 2131034664;
    public static final int m3_ref_palette_secondary0 = 2131034665;
    public static final int m3_ref_palette_secondary10 = 2131034666;
    public static final int m3_ref_palette_secondary100 = 2131034667;
    public static final int m3_ref_palette_secondary20 = 2131034668;
    public static final int m3_ref_palette_secondary30 = 2131034669;
    public static final int m3_ref_palette_secondary40 = 2131034670;
    public static final int m3_ref_palette_secondary50 = 2131034671;
    public static final int m3_ref_palette_secondary60 = 2131034672;
    public static final int m3_ref_palette_secondary70 = 2131034673;
    public static final int m3_ref_palette_secondary80 = 2131034674;
    public static final int m3_ref_palette_secondary90 = 2131034675;
    public static final int m3_ref_palette_secondary95 = 2131034676;
    public static final int m3_ref_palette_secondary98 = 2131034677;
    public static final int m3_ref_palette_secondary99 = 2131034678;
    public static final int m3_ref_palette_tertiary0 = 2131034679;
    public static final int m3_ref_palette_tertiary10 = 2131034680;
    public static final int m3_ref_palette_tertiary100 = 2131034681;
    public static final int m3_ref_palette_tertiary20 = 2131034682;
    public static final int m3_ref_palette_tertiary30 = 2131034683;
    public static final int m3_ref_palette_tertiary40 = 2131034684;
    public static final int m3_ref_palette_tertiary50 = 2131034685;
    public static final int m3_ref_palette_tertiary60 = 2131034686;
    public static final int m3_ref_palette_tertiary70 = 2131034687;
    public static final int m3_ref_palette_tertiary80 = 2131034688;
    public static final int m3_ref_palette_tertiary90 = 2131034689;
    public static final int m3_ref_palette_tertiary95 = 2131034690;
    public static final int m3_ref_palette_tertiary98 = 2131034691;
    public static final int m3_ref_palette_tertiary99 = 2131034692;
    /**
     * white lands between tertiary99 (2131034692) and yellow0 (2131034694), because "w" sorts
     * after "t" and before "y".
     */
    public static final int m3_ref_palette_white = 2131034693;
    public static final int m3_ref_palette_yellow0 = 2131034694;
    public static final int m3_ref_palette_yellow10 = 2131034695;
    public static final int m3_ref_palette_yellow100 = 2131034696;
    public static final int m3_ref_palette_yellow20 = 2131034697;
    public static final int m3_ref_palette_yellow30 = 2131034698;
    public static final int m3_ref_palette_yellow40 = 2131034699;
    public static final int m3_ref_palette_yellow50 = 2131034700;
    public static final int m3_ref_palette_yellow60 = 2131034701;
    public static final int m3_ref_palette_yellow70 = 2131034702;
    public static final int m3_ref_palette_yellow80 = 2131034703;
    public static final int m3_ref_palette_yellow90 = 2131034704;
    public static final int m3_ref_palette_yellow95 = 2131034705;
    public static final int m3_ref_palette_yellow98 = 2131034706;
    /**
     * The per-component color fields resume after the palette block with m3_s names, since
     * "m3_ref" sorts before "m3_sel". Values continue from the last palette entry, 2131034706,
     * with no gap.
     */
    public static final int m3_selection_control_ripple_color_selector = 2131034707;
    public static final int m3_simple_item_ripple_color = 2131034708;
    public static final int m3_slider_active_tick_marks_color = 2131034709;
    public static final int m3_slider_active_track_color = 2131034710;
    /**
     * Names ending in _legacy sort directly after the matching name without it, so each such pair
     * sits one apart. m3_slider_active_track_color is 2131034710 and its _legacy partner is
     * 2131034711.
     */
    public static final int m3_slider_active_track_color_legacy = 2131034711;
    public static final int m3_slider_halo_color_legacy = 2131034712;
    public static final int m3_slider_inactive_tick_marks_color = 2131034713;
    public static final int m3_slider_inactive_track_color = 2131034714;
    public static final int m3_slider_inactive_track_color_legacy = 2131034715;
    public static final int m3_slider_thumb_color = 2131034716;
    public static final int m3_slider_thumb_color_legacy = 2131034717;
    public static final int m3_standard_toolbar_button_text_color_selector = 2131034718;
    public static final int m3_standard_toolbar_icon_button_container_color_selector = 2131034719;
    public static final int m3_standard_toolbar_icon_button_icon_color_selector = 2131034720;
    public static final int m3_standard_toolbar_icon_button_ripple_color_selector = 2131034721;
    public static final int m3_switch_thumb_tint = 2131034722;
    public static final int m3_switch_track_tint = 2131034723;
    /**
     * m3_sys_color_dark_ holds 34 fields, 2131034724 to 2131034757, covering background, error,
     * inverse, on_ roles, outline, primary, secondary, surface roles and tertiary, in name order.
     */
    public static final int m3_sys_color_dark_background = 2131034724;
    public static final int m3_sys_color_dark_error = 2131034725;
    public static final int m3_sys_color_dark_error_container = 2131034726;
    public static final int m3_sys_color_dark_inverse_on_surface = 2131034727;
    public static final int m3_sys_color_dark_inverse_primary = 2131034728;
    public static final int m3_sys_color_dark_inverse_surface = 2131034729;
    public static final int m3_sys_color_dark_on_background = 2131034730;
    public static final int m3_sys_color_dark_on_error = 2131034731;
    public static final int m3_sys_color_dark_on_error_container = 2131034732;
    public static final int m3_sys_color_dark_on_primary = 2131034733;
    public static final int m3_sys_color_dark_on_primary_container = 2131034734;
    public static final int m3_sys_color_dark_on_secondary = 2131034735;
    public static final int m3_sys_color_dark_on_secondary_container = 2131034736;
    public static final int m3_sys_color_dark_on_surface = 2131034737;
    public static final int m3_sys_color_dark_on_surface_variant = 2131034738;
    public static final int m3_sys_color_dark_on_tertiary = 2131034739;
    public static final int m3_sys_color_dark_on_tertiary_container = 2131034740;
    public static final int m3_sys_color_dark_outline = 2131034741;
    public static final int m3_sys_color_dark_outline_variant = 2131034742;
    public static final int m3_sys_color_dark_primary = 2131034743;
    public static final int m3_sys_color_dark_primary_container = 2131034744;
    public static final int m3_sys_color_dark_secondary = 2131034745;
    public static final int m3_sys_color_dark_secondary_container = 2131034746;
    public static final int m3_sys_color_dark_surface = 2131034747;
    public static final int m3_sys_color_dark_surface_bright = 2131034748;
    public static final int m3_sys_color_dark_surface_container = 2131034749;
    public static final int m3_sys_color_dark_surface_container_high = 2131034750;
    public static final int m3_sys_color_dark_surface_container_highest = 2131034751;
    public static final int m3_sys_color_dark_surface_container_low = 2131034752;
    public static final int m3_sys_color_dark_surface_container_lowest = 2131034753;
    public static final int m3_sys_color_dark_surface_dim = 2131034754;
    public static final int m3_sys_color_dark_surface_variant = 2131034755;
    public static final int m3_sys_color_dark_tertiary = 2131034756;
    public static final int m3_sys_color_dark_tertiary_container = 2131034757;
    /**
     * The 34 m3_sys_color_dynamic_dark_ fields repeat the dark suffixes in the same order, so each
     * value is the dark value plus 34. background is 2131034724 in dark and 2131034758 in dynamic
     * dark.
     */
    public static final int m3_sys_color_dynamic_dark_background = 2131034758;
    public static final int m3_sys_color_dynamic_dark_error = 2131034759;
    public static final int m3_sys_color_dynamic_dark_error_container = 2131034760;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 2131034761;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 2131034762;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 2131034763;
    public static final int m3_sys_color_dynamic_dark_on_background = 2131034764;
    public static final int m3_sys_color_dynamic_dark_on_error = 2131034765;
    public static final int m3_sys_color_dynamic_dark_on_error_container = 2131034766;
    public static final int m3_sys_color_dynamic_dark_on_primary = 2131034767;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 2131034768;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 2131034769;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 2131034770;
    public static final int m3_sys_color_dynamic_dark_on_surface = 2131034771;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 2131034772;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 2131034773;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 2131034774;
    public static final int m3_sys_color_dynamic_dark_outline = 2131034775;
    public static final int m3_sys_color_dynamic_dark_outline_variant = 2131034776;
    public static final int m3_sys_color_dynamic_dark_primary = 2131034777;
    public static final int m3_sys_color_dynamic_dark_primary_container = 2131034778;
    public static final int m3_sys_color_dynamic_dark_secondary = 2131034779;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 2131034780;
    public static final int m3_sys_color_dynamic_dark_surface = 2131034781;
    public static final int m3_sys_color_dynamic_dark_surface_bright = 2131034782;
    public static final int m3_sys_color_dynamic_dark_surface_container = 2131034783;
    public static final int m3_sys_color_dynamic_dark_surface_container_high = 2131034784;
    public static final int m3_sys_color_dynamic_dark_surface_container_highest = 2131034785;
    public static final int m3_sys_color_dynamic_dark_surface_container_low = 2131034786;
    public static final int m3_sys_color_dynamic_dark_surface_container_lowest = 2131034787;
    public static final int m3_sys_color_dynamic_dark_surface_dim = 2131034788;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 2131034789;
    public static final int m3_sys_color_dynamic_dark_tertiary = 2131034790;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 2131034791;
    /**
     * The dynamic light group, also 34 fields, starts at 2131034792, which is 2131034758 + 34. It
     * keeps the same suffix order as both dark groups.
     */
    public static final int m3_sys_color_dynamic_light_background = 2131034792;
    public static final int m3_sys_color_dynamic_light_error = 2131034793;
    public static final int m3_sys_color_dynamic_light_error_container = 2131034794;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 2131034795;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 2131034796;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 2131034797;
    public static final int m3_sys_color_dynamic_light_on_background = 2131034798;
    public static final int m3_sys_color_dynamic_light_on_error = 2131034799;
    public static final int m3_sys_color_dynamic_light_on_error_container = 2131034800;
    public static final int m3_sys_color_dynamic_light_on_primary = 2131034801;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 2131034802;
    public static final int m3_sys_color_dynamic_light_on_secondary = 2131034803;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 2131034804;
    public static final int m3_sys_color_dynamic_light_on_surface = 2131034805;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 2131034806;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 2131034807;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 2131034808;
    public static final int m3_sys_color_dynamic_light_outline = 2131034809;
    public static final int m3_sys_color_dynamic_light_outline_variant = 2131034810;
    public static final int m3_sys_color_dynamic_light_primary = 2131034811;
    public static final int m3_sys_color_dynamic_light_primary_container = 2131034812;
    public static final int m3_sys_color_dynamic_light_secondary = 2131034813;
    public static final int m3_sys_color_dynamic_light_secondary_container = 2131034814;
    public static final int m3_sys_color_dynamic_light_surface = 2131034815;
    public static final int m3_sys_color_dynamic_light_surface_bright = 2131034816;
    public static final int m3_sys_color_dynamic_light_surface_container = 2131034817;
    public static final int m3_sys_color_dynamic_light_surface_container_high = 2131034818;
    public static final int m3_sys_color_dynamic_light_surface_container_highest = 2131034819;
    public static final int m3_sys_color_dynamic_light_surface_container_low = 2131034820;
    public static final int m3_sys_color_dynamic_light_surface_container_lowest = 2131034821;
    public static final int m3_sys_color_dynamic_light_surface_dim = 2131034822;
    public static final int m3_sys_color_dynamic_light_surface_variant = 2131034823;
    public static final int m3_sys_color_dynamic_light_tertiary = 2131034824;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 2131034825;
    /**
     * The 12 dynamic fixed-role fields (2131034826 to 2131034837) fall between the dynamic light
     * group and the plain light group. "dynamic_" sorts before "light_", and within the dynamic
     * names "light" sorts before "on_", "primary", "secondary" and "tertiary".
     */
    public static final int m3_sys_color_dynamic_on_primary_fixed = 2131034826;
    public static final int m3_sys_color_dynamic_on_primary_fixed_variant = 2131034827;
    public static final int m3_sys_color_dynamic_on_secondary_fixed = 2131034828;
    public static final int m3_sys_color_dynamic_on_secondary_fixed_variant = 2131034829;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed = 2131034830;
    public static final int m3_sys_color_dynamic_on_tertiary_fixed_variant = 2131034831;
    public static final int m3_sys_color_dynamic_primary_fixed = 2131034832;
    public static final int m3_sys_color_dynamic_primary_fixed_dim = 2131034833;
    public static final int m3_sys_color_dynamic_secondary_fixed = 2131034834;
    public static final int m3_sys_color_dynamic_secondary_fixed_dim = 2131034835;
    public static final int m3_sys_color_dynamic_tertiary_fixed = 2131034836;
    public static final int m3_sys_color_dynamic_tertiary_fixed_dim = 2131034837;
    /**
     * The plain light group starts at 2131034838, which is the dark group's start plus 114. The
     * 114 is the 34 dynamic dark, 34 dynamic light and 12 dynamic fixed fields plus the dark
     * group's own 34. This only holds while those four groups keep their sizes.
     */
    public static final int m3_sys_color_light_background = 2131034838;
    public static final int m3_sys_color_light_error = 2131034839;
    public static final int m3_sys_color_light_error_container = 2131034840;
    public static final int m3_sys_color_light_inverse_on_surface = 2131034841;
    public static final int m3_sys_color_light_inverse_primary = 2131034842;
    public static final int m3_sys_color_light_inverse_surface = 2131034843;
    public static final int m3_sys_color_light_on_background = 2131034844;
    public static final int m3_sys_color_light_on_error = 2131034845;
    public static final int m3_sys_color_light_on_error_container = 2131034846;
    public static final int m3_sys_color_light_on_primary = 2131034847;
    public static final int m3_sys_color_light_on_primary_container = 2131034848;
    public static final int m3_sys_color_light_on_secondary = 2131034849;
    public static final int m3_sys_color_light_on_secondary_container = 2131034850;
    public static final int m3_sys_color_light_on_surface = 2131034851;
    public static final int m3_sys_color_light_on_surface_variant = 2131034852;
    public static final int m3_sys_color_light_on_tertiary = 2131034853;
    public static final int m3_sys_color_light_on_tertiary_container = 2131034854;
    public static final int m3_sys_color_light_outline = 2131034855;
    public static final int m3_sys_color_light_outline_variant = 2131034856;
    public static final int m3_sys_color_light_primary = 2131034857;
    public static final int m3_sys_color_light_primary_container = 2131034858;
    public static final int m3_sys_color_light_secondary = 2131034859;
    public static final int m3_sys_color_light_secondary_container = 2131034860;
    public static final int m3_sys_color_light_surface = 2131034861;
    public static final int m3_sys_color_light_surface_bright = 2131034862;
    public static final int m3_sys_color_light_surface_container = 2131034863;
    public static final int m3_sys_color_light_surface_container_high = 2131034864;
    public static final int m3_sys_color_light_surface_container_highest = 2131034865;
    public static final int m3_sys_color_light_surface_container_low = 2131034866;
    public static final int m3_sys_color_light_surface_container_lowest = 2131034867;
    public static final int m3_sys_color_light_surface_dim = 2131034868;
    public static final int m3_sys_color_light_surface_variant = 2131034869;
    public static final int m3_sys_color_light_tertiary = 2131034870;
    public static final int m3_sys_color_light_tertiary_container = 2131034871;
    /**
     * The 12 non-dynamic fixed-role fields repeat the dynamic fixed suffixes in order, so each
     * value is its dynamic counterpart plus 46. on_primary_fixed is 2131034826 dynamic and
     * 2131034872 here.
     */
    public static final int m3_sys_color_on_primary_fixed = 2131034872;
    public static final int m3_sys_color_on_primary_fixed_variant = 2131034873;
    public static final int m3_sys_color_on_secondary_fixed = 2131034874;
    public static final int m3_sys_color_on_secondary_fixed_variant = 2131034875;
    public static final int m3_sys_color_on_tertiary_fixed = 2131034876;
    public static final int m3_sys_color_on_tertiary_fixed_variant = 2131034877;
    public static final int m3_sys_color_primary_fixed = 2131034878;
    public static final int m3_sys_color_primary_fixed_dim = 2131034879;
    public static final int m3_sys_color_secondary_fixed = 2131034880;
    public static final int m3_sys_color_secondary_fixed_dim = 2131034881;
    public static final int m3_sys_color_tertiary_fixed = 2131034882;
    public static final int m3_sys_color_tertiary_fixed_dim = 2131034883;
    /**
     * Each tabs name with _secondary directly follows its base name, one value higher, because the
     * base name is a prefix of it. icon_color is 2131034884 and icon_color_secondary is
     * 2131034885.
     */
    public static final int m3_tabs_icon_color = 2131034884;
    public static final int m3_tabs_icon_color_secondary = 2131034885;
    public static final int m3_tabs_ripple_color = 2131034886;
    public static final int m3_tabs_ripple_color_secondary = 2131034887;
    public static final int m3_tabs_text_color = 2131034888;
    public static final int m3_tabs_text_color_secondary = 2131034889;
    public static final int m3_text_button_background_color_selector = 2131034890;
    public static final int m3_text_button_foreground_color_selector = 2131034891;
    public static final int m3_text_button_ripple_color_selector = 2131034892;
    public static final int m3_textfield_filled_background_color = 2131034893;
    public static final int m3_textfield_indicator_text_color = 2131034894;
    public static final int m3_textfield_input_text_color = 2131034895;
    public static final int m3_textfield_label_color = 2131034896;
    public static final int m3_textfield_stroke_color = 2131034897;
    public static final int m3_timepicker_button_background_color = 2131034898;
    public static final int m3_timepicker_button_ripple_color = 2131034899;
    public static final int m3_timepicker_button_text_color = 2131034900;
    public static final int m3_timepicker_clock_text_color = 2131034901;
    public static final int m3_timepicker_display_background_color = 2131034902;
    public static final int m3_timepicker_display_ripple_color = 2131034903;
    public static final int m3_timepicker_display_text_color = 2131034904;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 2131034905;
    public static final int m3_timepicker_secondary_text_button_text_color = 2131034906;
    public static final int m3_timepicker_time_input_stroke_color = 2131034907;
    public static final int m3_tonal_button_ripple_color_selector = 2131034908;
    public static final int m3_vibrant_toolbar_button_text_color_selector = 2131034909;
    public static final int m3_vibrant_toolbar_icon_button_container_color_selector = 2131034910;
    public static final int m3_vibrant_toolbar_icon_button_icon_color_selector = 2131034911;
    public static final int m3_vibrant_toolbar_icon_button_ripple_color_selector = 2131034912;
    /**
     * m3expressive_ names sort after every m3_ name because '_' (95) comes before 'e' (101). They
     * continue from 2131034912 to 2131034920 instead of sitting with the m3_ button and navigation
     * fields they resemble.
     */
    public static final int m3expressive_bottom_nav_item_icon_tint = 2131034913;
    public static final int m3expressive_bottom_nav_item_label_tint = 2131034914;
    public static final int m3expressive_bottom_nav_item_ripple_tint = 2131034915;
    public static final int m3expressive_button_outline_color_selector = 2131034916;
    public static final int m3expressive_button_outlined_background_color_selector = 2131034917;
    public static final int m3expressive_nav_rail_item_icon_tint = 2131034918;
    public static final int m3expressive_nav_rail_item_label_tint = 2131034919;
    public static final int m3expressive_nav_rail_item_ripple_tint = 2131034920;
    /**
     * Values skip 2131034921 through 2131034923 before material_cursor_color, and skip 2131034925
     * and 2131034926 before material_divider_color. No field here holds those numbers.
     */
    public static final int material_cursor_color = 2131034924;
    public static final int material_divider_color = 2131034927;
    public static final int material_dynamic_color_dark_error = 2131034928;
    public static final int material_dynamic_color_dark_error_container = 2131034929;
    public static final int material_dynamic_color_dark_on_error = 2131034930;
    public static final int material_dynamic_color_dark_on_error_container = 2131034931;
    public static final int material_dynamic_color_light_error = 2131034932;
    public static final int material_dynamic_color_light_error_container = 2131034933;
    public static final int material_dynamic_color_light_on_error = 2131034934;
    public static final int material_dynamic_color_light_on_error_container = 2131034935;
    /**
     * The material_dynamic_ tone palettes have 13 tones each, but end in 95 and 99 with no 98.
     * That differs from the m3_ref_palette_ hue palettes, which end in 95 and 98, so tone lists
     * cannot be copied from one family to the other.
     */
    public static final int material_dynamic_neutral0 = 2131034936;
    public static final int material_dynamic_neutral10 = 2131034937;
    public static final int material_dynamic_neutral100 = 2131034938;
    public static final int material_dynamic_neutral20 = 2131034939;
    public static final int material_dynamic_neutral30 = 2131034940;
    public static final int material_dynamic_neutral40 = 2131034941;
    public static final int material_dynamic_neutral50 = 2131034942;
    public static final int material_dynamic_neutral60 = 2131034943;
    public static final int material_dynamic_neutral70 = 2131034944;
    public static final int material_dynamic_neutral80 = 2131034945;
    public static final int material_dynamic_neutral90 = 2131034946;
    public static final int material_dynamic_neutral95 = 2131034947;
    public static final int material_dynamic_neutral99 = 2131034948;
    public static final int material_dynamic_neutral_variant0 = 2131034949;
    public static final int material_dynamic_neutral_variant10 = 2131034950;
    public static final int material_dynamic_neutral_variant100 = 2131034951;
    public static final int material_dynamic_neutral_variant20 = 2131034952;
    public static final int material_dynamic_neutral_variant30 = 2131034953;
    public static final int material_dynamic_neutral_variant40 = 2131034954;
    public static final int material_dynamic_neutral_variant50 = 2131034955;
    public static final int material_dynamic_neutral_variant60 = 2131034956;
    public static final int material_dynamic_neutral_variant70 = 2131034957;
    public static final int material_dynamic_neutral_variant80 = 2131034958;
    public static final int material_dynamic_neutral_variant90 = 2131034959;
    public static final int material_dynamic_neutral_variant95 = 2131034960;
    public static final int material_dynamic_neutral_variant99 = 2131034961;
    public static final int material_dynamic_primary0 = 2131034962;
    public static final int material_dynamic_primary10 = 2131034963;
    public static final int material_dynamic_primary100 = 2131034964;
    public static final int material_dynamic_primary20 = 2131034965;
    public static final int material_dynamic_primary30 = 2131034966;
    public static final int material_dynamic_primary40 = 2131034967;
    public static final int material_dynamic_primary50 = 2131034968;
    public static final int material_dynamic_primary60 = 2131034969;
    public static final int material_dynamic_primary70 = 2131034970;
    public static final int material_dynamic_primary80 = 2131034971;
    public static final int material_dynamic_primary90 = 2131034972;
    public static final int material_dynamic_primary95 = 2131034973;
    public static final int material_dynamic_primary99 = 2131034974;
    public static final int material_dynamic_secondary0 = 2131034975;
    public static final int material_dynamic_secondary10 = 2131034976;
    public static final int material_dynamic_secondary100 = 2131034977;
    public static final int material_dynamic_secondary20 = 2131034978;
    public static final int material_dynamic_secondary30 = 2131034979;
    public static final int material_dynamic_secondary40 = 2131034980;
    public static final int material_dynamic_secondary50 = 2131034981;
    public static final int material_dynamic_secondary60 = 2131034982;
    public static final int material_dynamic_secondary70 = 2131034983;
    public static final int material_dynamic_secondary80 = 2131034984;
    public static final int material_dynamic_secondary90 = 2131034985;
    public static final int material_dynamic_secondary95 = 2131034986;
    public static final int material_dynamic_secondary99 = 2131034987;
    public static final int material_dynamic_tertiary0 = 2131034988;
    public static final int material_dynamic_tertiary10 = 2131034989;
    public static final int material_dynamic_tertiary100 = 2131034990;
    public static final int material_dynamic_tertiary20 = 2131034991;
    public static final int material_dynamic_tertiary30 = 2131034992;
    public static final int material_dynamic_tertiary40 = 2131034993;
    public static final int material_dynamic_tertiary50 = 2131034994;
    public static final int material_dynamic_tertiary60 = 2131034995;
    public static final int material_dynamic_tertiary70 = 2131034996;
    public static final int material_dynamic_tertiary80 = 2131034997;
    public static final int material_dynamic_tertiary90 = 2131034998;
    public static final int material_dynamic_tertiary95 = 2131034999;
    public static final int material_dynamic_tertiary99 = 2131035000;
    /**
     * Values jump from 2131035000 (material_dynamic_tertiary99) to 2131035008 here. Nothing in
     * this class holds 2131035001 through 2131035007.
     */
    public static final int material_harmonized_color_error = 2131035008;
    public static final int material_harmonized_color_error_container = 2131035009;
    public static final int material_harmonized_color_on_error = 2131035010;
    public static final int material_harmonized_color_on_error_container = 2131035011;
    public static final int material_on_background_disabled = 2131035012;
    public static final int material_on_background_emphasis_high_type = 2131035013;
    public static final int material_on_background_emphasis_medium = 2131035014;
    public static final int material_on_primary_disabled = 2131035015;
    public static final int material_on_primary_emphasis_high_type = 2131035016;
    public static final int material_on_primary_emphasis_medium = 2131035017;
    public static final int material_on_surface_disabled = 2131035018;
    public static final int material_on_surface_emphasis_high_type = 2131035019;
    public static final int material_on_surface_emphasis_medium = 2131035020;
    public static final int material_on_surface_stroke = 2131035021;
    /**
     * The two names with a double underscore sort ahead of every material_personalized_color_
     * name, because '_' (95) comes before 'c' (99). That puts them at 2131035022 and 2131035023,
     * before material_personalized_color_background at 2131035024.
     */
    public static final int material_personalized__highlighted_text = 2131035022;
    public static final int material_personalized__highlighted_text_inverse = 2131035023;
    public static final int material_personalized_color_background = 2131035024;
    public static final int material_personalized_color_control_activated = 2131035025;
    public static final int material_personalized_color_control_highlight = 2131035026;
    public static final int material_personalized_color_control_normal = 2131035027;
    public static final int material_personalized_color_error = 2131035028;
    public static final int material_personalized_color_error_container = 2131035029;
    public static final int material_personalized_color_on_background = 2131035030;
    public static final int material_personalized_color_on_error = 2131035031;
    public static final int material_personalized_color_on_error_container = 2131035032;
    public static final int material_personalized_color_on_primary = 2131035033;
    public static final int material_personalized_color_on_primary_container = 2131035034;
    public static final int material_personalized_color_on_secondary = 2131035035;
    public static final int material_personalized_color_on_secondary_container = 2131035036;
    public static final int material_personalized_color_on_surface = 2131035037;
    public static final int material_personalized_color_on_surface_inverse = 2131035038;
    public static final int material_personalized_color_on_surface_variant = 2131035039;
    public static final int material_personalized_color_on_tertiary = 2131035040;
    public static final int material_personalized_color_on_tertiary_container = 2131035041;
    public static final int material_personalized_color_outline = 2131035042;
    public static final int material_personalized_color_outline_variant = 2131035043;
    public static final int material_personalized_color_primary = 2131035044;
    public static final int material_personalized_color_primary_container = 2131035045;
    public static final int material_personalized_color_primary_inverse = 2131035046;
    public static final int material_personalized_color_primary_text = 2131035047;
    public static final int material_personalized_color_primary_text_inverse = 2131035048;
    public static final int material_personalized_color_secondary = 2131035049;
    public static final int material_personalized_color_secondary_container = 2131035050;
    public static final int material_personalized_color_secondary_text = 2131035051;
    public static final int material_personalized_color_secondary_text_inverse = 2131035052;
    public static final int material_personalized_color_surface = 2131035053;
    public static final int material_personalized_color_surface_bright = 2131035054;
    public static final int material_personalized_color_surface_container = 2131035055;
    public static final int material_personalized_color_surface_container_high = 2131035056;
    public static final int material_personalized_color_surface_container_highest = 2131035057;
    public static final int material_personalized_color_surface_container_low = 2131035058;
    public static final int material_personalized_color_surface_container_lowest = 2131035059;
    public static final int material_personalized_color_surface_dim = 2131035060;
    public static final int material_personalized_color_surface_inverse = 2131035061;
    public static final int material_personalized_color_surface_variant = 2131035062;
    public static final int material_personalized_color_tertiary = 2131035063;
    public static final int material_personalized_color_tertiary_container = 2131035064;
    public static final int material_personalized_color_text_hint_foreground_inverse = 2131035065;
    public static final int material_personalized_color_text_primary_inverse = 2131035066;
    public static final int material_personalized_color_text_primary_inverse_disable_only = 2131035067;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse = 2131035068;
    public static final int material_personalized_color_text_secondary_and_tertiary_inverse_disabled = 2131035069;
    /**
     * The material_personalized_ hint and disable_only fields follow all
     * material_personalized_color_ fields, because after "material_personalized_" the letters 'h'
     * and 'p' sort after 'c'.
     */
    public static final int material_personalized_hint_foreground = 2131035070;
    public static final int material_personalized_hint_foreground_inverse = 2131035071;
    public static final int material_personalized_primary_inverse_text_disable_only = 2131035072;
    public static final int material_personalized_primary_text_disable_only = 2131035073;
    public static final int material_slider_active_tick_marks_color = 2131035074;
    public static final int material_slider_active_track_color = 2131035075;
    public static final int material_slider_halo_color = 2131035076;
    public static final int material_slider_inactive_tick_marks_color = 2131035077;
    public static final int material_slider_inactive_track_color = 2131035078;
    public static final int material_slider_thumb_color = 2131035079;
    public static final int material_timepicker_button_background = 2131035080;
    public static final int material_timepicker_button_stroke = 2131035081;
    public static final int material_timepicker_clock_text_color = 2131035082;
    public static final int material_timepicker_clockface = 2131035083;
    public static final int material_timepicker_modebutton_tint = 2131035084;
    /**
     * Values skip 2131035085 and 2131035086 between material_timepicker_modebutton_tint
     * (2131035084) and this first mtrl_ field. mtrl_ names sort after every material_ name because
     * 'r' follows 'e' at the fourth letter.
     */
    public static final int mtrl_btn_bg_color_selector = 2131035087;
    public static final int mtrl_btn_ripple_color = 2131035088;
    public static final int mtrl_btn_stroke_color_selector = 2131035089;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131035090;
    public static final int mtrl_btn_text_btn_ripple_color = 2131035091;
    public static final int mtrl_btn_text_color_disabled = 2131035092;
    public static final int mtrl_btn_text_color_selector = 2131035093;
    public static final int mtrl_btn_transparent_bg_color = 2131035094;
    public static final int mtrl_calendar_item_stroke_color = 2131035095;
    public static final int mtrl_calendar_selected_range = 2131035096;
    public static final int mtrl_card_view_foreground = 2131035097;
    public static final int mtrl_card_view_ripple = 2131035098;
    public static final int mtrl_chip_background_color = 2131035099;
    public static final int mtrl_chip_close_icon_tint = 2131035100;
    public static final int mtrl_chip_surface_color = 2131035101;
    public static final int mtrl_chip_text_color = 2131035102;
    public static final int mtrl_choice_chip_background_color = 2131035103;
    public static final int mtrl_choice_chip_ripple_color = 2131035104;
    public static final int mtrl_choice_chip_text_color = 2131035105;
    /**
     * mtrl_error sits among component fields rather than in a group of its own, because its value
     * 2131035106 follows purely from where "mtrl_e" falls between "mtrl_c" and "mtrl_f".
     */
    public static final int mtrl_error = 2131035106;
    public static final int mtrl_fab_bg_color_selector = 2131035107;
    public static final int mtrl_fab_icon_text_color_selector = 2131035108;
    public static final int mtrl_fab_ripple_color = 2131035109;
    public static final int mtrl_filled_background_color = 2131035110;
    public static final int mtrl_filled_icon_tint = 2131035111;
    public static final int mtrl_filled_stroke_color = 2131035112;
    public static final int mtrl_indicator_text_color = 2131035113;
    public static final int mtrl_navigation_bar_colored_item_tint = 2131035114;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131035115;
    public static final int mtrl_navigation_bar_item_tint = 2131035116;
    public static final int mtrl_navigation_bar_ripple_color = 2131035117;
    public static final int mtrl_navigation_item_background_color = 2131035118;
    public static final int mtrl_navigation_item_icon_tint = 2131035119;
    public static final int mtrl_navigation_item_text_color = 2131035120;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131035121;
    public static final int mtrl_on_surface_ripple_color = 2131035122;
    public static final int mtrl_outlined_icon_tint = 2131035123;
    public static final int mtrl_outlined_stroke_color = 2131035124;
    public static final int mtrl_popupmenu_overlay_color = 2131035125;
    public static final int mtrl_scrim_color = 2131035126;
    public static final int mtrl_switch_thumb_icon_tint = 2131035127;
    public static final int mtrl_switch_thumb_tint = 2131035128;
    public static final int mtrl_switch_track_decoration_tint = 2131035129;
    public static final int mtrl_switch_track_tint = 2131035130;
    public static final int mtrl_tabs_colored_ripple_color = 2131035131;
    public static final int mtrl_tabs_icon_color_selector = 2131035132;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131035133;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131035134;
    public static final int mtrl_tabs_ripple_color = 2131035135;
    public static final int mtrl_text_btn_text_color_selector = 2131035136;
    public static final int mtrl_textinput_default_box_stroke_color = 2131035137;
    public static final int mtrl_textinput_disabled_color = 2131035138;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131035139;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131035140;
    /**
     * 2131035141 is the largest value in the class and closes the ascending run that began at
     * 2131034263. The mtrl_textinput_ fields sort as default, disabled, filled, focused, hovered,
     * so their values follow that letter order and not any order of input states.
     */
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131035141;
}
