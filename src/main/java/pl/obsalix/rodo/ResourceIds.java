/*
 * Holds a flat table of named int constants and has no methods. Most fields are compile-time
 * constants, which javac copies into every class that reads them. Five fields are blank finals
 * that get their values in the static block, so they are read from this class at run time. Fields
 * are declared in ASCII name order, and their values rise strictly along that order, so no two
 * fields share a value.
 */
package pl.obsalix.rodo;

/**
 * No constructor is declared, so Java supplies a public no-argument one. All state is in static
 * fields, so an instance carries nothing.
 */
public final class ResourceIds {

    /**
     * This is a blank final with no initializer here; the static block assigns it, so it is not a
     * constant expression. It cannot serve as a switch case label, and a class reading it gets the
     * value at run time rather than a copy fixed when that class was compiled.
     */
    public static final int acceptButton;
    /**
     * This field is initialized with an int literal, as are all others outside the static block,
     * so each is a constant expression. javac writes the literal into every class that reads it,
     * so a changed value reaches those classes only when they are recompiled too.
     */
    public static final int accessibility_action_clickable_span = 2131296280;
    public static final int accessibility_custom_action_0 = 2131296281;
    public static final int accessibility_custom_action_1 = 2131296282;
    /**
     * Names sort as text, not by their numeric suffix, so _10 through _19 fall between _1 and _2.
     * The values follow the same order: _1 is 2131296282 and _10 is 2131296283.
     */
    public static final int accessibility_custom_action_10 = 2131296283;
    public static final int accessibility_custom_action_11 = 2131296284;
    public static final int accessibility_custom_action_12 = 2131296285;
    public static final int accessibility_custom_action_13 = 2131296286;
    public static final int accessibility_custom_action_14 = 2131296287;
    public static final int accessibility_custom_action_15 = 2131296288;
    public static final int accessibility_custom_action_16 = 2131296289;
    public static final int accessibility_custom_action_17 = 2131296290;
    public static final int accessibility_custom_action_18 = 2131296291;
    public static final int accessibility_custom_action_19 = 2131296292;
    public static final int accessibility_custom_action_2 = 2131296293;
    public static final int accessibility_custom_action_20 = 2131296294;
    public static final int accessibility_custom_action_21 = 2131296295;
    public static final int accessibility_custom_action_22 = 2131296296;
    public static final int accessibility_custom_action_23 = 2131296297;
    public static final int accessibility_custom_action_24 = 2131296298;
    public static final int accessibility_custom_action_25 = 2131296299;
    public static final int accessibility_custom_action_26 = 2131296300;
    public static final int accessibility_custom_action_27 = 2131296301;
    public static final int accessibility_custom_action_28 = 2131296302;
    public static final int accessibility_custom_action_29 = 2131296303;
    public static final int accessibility_custom_action_3 = 2131296304;
    public static final int accessibility_custom_action_30 = 2131296305;
    public static final int accessibility_custom_action_31 = 2131296306;
    public static final int accessibility_custom_action_4 = 2131296307;
    public static final int accessibility_custom_action_5 = 2131296308;
    public static final int accessibility_custom_action_6 = 2131296309;
    public static final int accessibility_custom_action_7 = 2131296310;
    public static final int accessibility_custom_action_8 = 2131296311;
    public static final int accessibility_custom_action_9 = 2131296312;
    /**
     * The values are not contiguous. The previous field holds 2131296312 and this one 2131296317,
     * and no field in the class takes the four values between them.
     */
    public static final int action_bar = 2131296317;
    public static final int action_bar_activity_content = 2131296318;
    public static final int action_bar_container = 2131296319;
    public static final int action_bar_root = 2131296320;
    public static final int action_bar_spinner = 2131296321;
    public static final int action_bar_subtitle = 2131296322;
    public static final int action_bar_title = 2131296323;
    public static final int action_container = 2131296324;
    public static final int action_context_bar = 2131296325;
    public static final int action_divider = 2131296326;
    public static final int action_image = 2131296327;
    public static final int action_menu_divider = 2131296328;
    public static final int action_menu_presenter = 2131296329;
    public static final int action_mode_bar = 2131296330;
    public static final int action_mode_bar_stub = 2131296331;
    public static final int action_mode_close_button = 2131296332;
    public static final int action_text = 2131296333;
    public static final int actions = 2131296334;
    public static final int activity_chooser_view_content = 2131296335;
    public static final int add = 2131296338;
    public static final int alertTitle = 2131296342;
    public static final int async = 2131296359;
    public static final int blocking = 2131296389;
    public static final int bottom = 2131296391;
    public static final int buttonPanel = 2131296414;
    public static final int checkbox = 2131296447;
    public static final int checkboxes_layout = 2131296448;
    public static final int checked = 2131296449;
    public static final int chronometer = 2131296450;
    public static final int content = 2131296473;
    public static final int contentPanel = 2131296474;
    /**
     * This is the second blank final, assigned 2131296475 in the static block. That value falls
     * between contentPanel at 2131296474 and custom at 2131296487, keeping the rising order.
     */
    public static final int contentWebView;
    public static final int custom = 2131296487;
    public static final int customPanel = 2131296488;
    public static final int decor_content_parent = 2131296498;
    public static final int default_activity_button = 2131296499;
    public static final int dialog_button = 2131296513;
    public static final int edit_query = 2131296545;
    public static final int edit_text_id = 2131296546;
    public static final int end = 2131296555;
    public static final int expand_activities_button = 2131296565;
    public static final int expanded_menu = 2131296566;
    public static final int forever = 2131296586;
    public static final int fragment_container_view_tag = 2131296587;
    public static final int group_divider = 2131296609;
    public static final int hide_ime_id = 2131296629;
    public static final int home = 2131296631;
    public static final int icon = 2131296639;
    public static final int icon_frame = 2131296641;
    public static final int icon_group = 2131296642;
    public static final int image = 2131296650;
    public static final int info = 2131296666;
    public static final int italic = 2131296677;
    public static final int item_touch_helper_previous_elevation = 2131296683;
    public static final int left = 2131296695;
    public static final int line1 = 2131296703;
    public static final int line3 = 2131296704;
    /**
     * listMode comes before list_item because uppercase letters sort below '_' in ASCII; the same
     * rule puts titleDividerNoCustom before title_template.
     */
    public static final int listMode = 2131296706;
    public static final int list_item = 2131296707;
    public static final int message = 2131296754;
    public static final int multiply = 2131296794;
    public static final int none = 2131296825;
    public static final int normal = 2131296826;
    public static final int notification_background = 2131296829;
    public static final int notification_main_column = 2131296832;
    public static final int notification_main_column_container = 2131296833;
    public static final int off = 2131296834;
    public static final int on = 2131296839;
    public static final int parentPanel = 2131296871;
    /**
     * The pl_obsalix_rodosdk_ fields take the consecutive run 2131296885 to 2131296895. The blank
     * final pl_obsalix_rodosdk_rodoContentView continues the run with 2131296896 from the static
     * block.
     */
    public static final int pl_obsalix_rodosdk_agrees_title = 2131296885;
    public static final int pl_obsalix_rodosdk_allowEnglishSpinner = 2131296886;
    public static final int pl_obsalix_rodosdk_appIdentifierSpinner = 2131296887;
    public static final int pl_obsalix_rodosdk_buttonClearData = 2131296888;
    public static final int pl_obsalix_rodosdk_buttonInitRodo = 2131296889;
    public static final int pl_obsalix_rodosdk_buttonRodoRegulations = 2131296890;
    public static final int pl_obsalix_rodosdk_buttonRodoSettings = 2131296891;
    public static final int pl_obsalix_rodosdk_buttonRodoSplash = 2131296892;
    public static final int pl_obsalix_rodosdk_clientSpinner = 2131296893;
    public static final int pl_obsalix_rodosdk_dynamic_board = 2131296894;
    public static final int pl_obsalix_rodosdk_dynamic_keywords = 2131296895;
    public static final int pl_obsalix_rodosdk_rodoContentView;
    public static final int preferences_detail = 2131296901;
    public static final int preferences_header = 2131296902;
    public static final int preferences_sliding_pane_layout = 2131296903;
    /**
     * progressBar and progressBarView are blank finals set to 2131296914 and 2131296915, directly
     * followed by progress_circular at 2131296916. 'B' sorts below '_', which places both ahead of
     * progress_circular.
     */
    public static final int progressBar;
    public static final int progressBarView;
    public static final int progress_circular = 2131296916;
    public static final int progress_horizontal = 2131296917;
    public static final int radio = 2131296918;
    public static final int recycler_view = 2131296928;
    public static final int report_drawn = 2131296939;
    public static final int right = 2131296942;
    public static final int right_icon = 2131296945;
    public static final int right_side = 2131296947;
    public static final int screen = 2131296963;
    public static final int scrollIndicatorDown = 2131296965;
    public static final int scrollIndicatorUp = 2131296966;
    public static final int scrollView = 2131296967;
    public static final int search_badge = 2131296969;
    public static final int search_bar = 2131296970;
    public static final int search_button = 2131296971;
    public static final int search_close_btn = 2131296972;
    public static final int search_edit_frame = 2131296973;
    public static final int search_go_btn = 2131296974;
    public static final int search_mag_icon = 2131296977;
    public static final int search_plate = 2131296978;
    public static final int search_src_text = 2131296979;
    public static final int search_voice_btn = 2131296980;
    public static final int seekbar = 2131296985;
    public static final int seekbar_value = 2131296986;
    public static final int select_dialog_listview = 2131296988;
    public static final int shortcut = 2131297000;
    public static final int spacer = 2131297019;
    public static final int special_effects_controller_view_tag = 2131297020;
    public static final int spinner = 2131297021;
    public static final int split_action_bar = 2131297024;
    public static final int src_atop = 2131297030;
    public static final int src_in = 2131297031;
    public static final int src_over = 2131297032;
    public static final int start = 2131297035;
    public static final int submenuarrow = 2131297049;
    public static final int submit_area = 2131297050;
    public static final int switchWidget = 2131297054;
    public static final int tabMode = 2131297070;
    public static final int tag_accessibility_actions = 2131297072;
    public static final int tag_accessibility_clickable_spans = 2131297073;
    public static final int tag_accessibility_heading = 2131297074;
    public static final int tag_accessibility_pane_title = 2131297075;
    public static final int tag_on_apply_window_listener = 2131297077;
    public static final int tag_on_receive_content_listener = 2131297078;
    public static final int tag_on_receive_content_mime_types = 2131297079;
    public static final int tag_screen_reader_focusable = 2131297080;
    public static final int tag_state_description = 2131297081;
    public static final int tag_transition_group = 2131297083;
    public static final int tag_unhandled_key_event_manager = 2131297084;
    public static final int tag_unhandled_key_listeners = 2131297085;
    public static final int tag_window_insets_animation_callback = 2131297086;
    public static final int text = 2131297089;
    public static final int text2 = 2131297090;
    public static final int textSpacerNoButtons = 2131297092;
    public static final int textSpacerNoTitle = 2131297093;
    public static final int time = 2131297112;
    public static final int title = 2131297113;
    public static final int titleDividerNoCustom = 2131297114;
    public static final int title_template = 2131297115;
    public static final int top = 2131297123;
    public static final int topPanel = 2131297124;
    public static final int unchecked = 2131297148;
    public static final int uniform = 2131297149;
    public static final int up = 2131297151;
    public static final int view_tree_disjoint_parent = 2131297168;
    public static final int view_tree_lifecycle_owner = 2131297169;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297170;
    public static final int view_tree_saved_state_registry_owner = 2131297171;
    public static final int view_tree_view_model_store_owner = 2131297172;
    public static final int visible_removing_fragment_view_tag = 2131297174;
    /**
     * This is the last and highest value. The table spans from acceptButton at 2131296275 up to
     * 2131297185, and every value is a positive int.
     */
    public static final int wrap_content = 2131297185;

    static {
        // This block runs once, when the class is initialized on first access to a field that is
        // not a constant expression. It must assign each of the five blank finals exactly once, or
        // the class does not compile. Reading a literal-initialized field from another class does
        // not trigger this block, because that value was already copied in at compile time.
        acceptButton = 2131296275;
        contentWebView = 2131296475;
        pl_obsalix_rodosdk_rodoContentView = 2131296896;
        progressBar = 2131296914;
        progressBarView = 2131296915;
    }
}
