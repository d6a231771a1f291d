/*
 * Holds int constants that are read by name. Some are given their value where they are declared,
 * and the rest are blank finals assigned in the static block. The two kinds behave differently for
 * any class that reads them. Inline-initialized ones are compile-time constants, so the compiler
 * copies their numbers into those readers. Blank ones are read from this class at run time, and
 * the first such read triggers the static initializer.
 */
package app.res;

public final class AttrRes {

    /**
     * Because its value is a literal in the declaration, every class that reads it holds its own
     * copy of the number. Changing it here has no effect on those classes until they are
     * recompiled too.
     */
    public static final int actionBarDivider = 2130903042;
    public static final int actionBarItemBackground = 2130903043;
    /**
     * This is a blank final, so it is not a constant expression. It cannot be used as a switch
     * case label or in another constant's initializer. Readers always see the value assigned in
     * the static block, without being recompiled.
     */
    public static final int actionBarPopupTheme;
    public static final int actionBarSize;
    public static final int actionBarSplitStyle = 2130903046;
    public static final int actionBarStyle;
    public static final int actionBarTabBarStyle = 2130903048;
    public static final int actionBarTabStyle = 2130903049;
    public static final int actionBarTabTextStyle = 2130903050;
    public static final int actionBarTheme;
    public static final int actionBarWidgetTheme;
    public static final int actionButtonStyle = 2130903053;
    public static final int actionDropDownStyle = 2130903054;
    public static final int actionLayout = 2130903055;
    public static final int actionMenuTextAppearance = 2130903056;
    public static final int actionMenuTextColor = 2130903057;
    public static final int actionModeBackground = 2130903058;
    public static final int actionModeCloseButtonStyle = 2130903059;
    public static final int actionModeCloseContentDescription = 2130903060;
    public static final int actionModeCloseDrawable = 2130903061;
    public static final int actionModeCopyDrawable = 2130903062;
    public static final int actionModeCutDrawable = 2130903063;
    public static final int actionModeFindDrawable = 2130903064;
    public static final int actionModePasteDrawable = 2130903065;
    public static final int actionModePopupWindowStyle;
    public static final int actionModeSelectAllDrawable = 2130903067;
    public static final int actionModeShareDrawable = 2130903068;
    public static final int actionModeSplitBackground = 2130903069;
    public static final int actionModeStyle;
    public static final int actionModeTheme = 2130903071;
    public static final int actionModeWebSearchDrawable = 2130903072;
    public static final int actionOverflowButtonStyle;
    public static final int actionOverflowMenuStyle;
    public static final int actionProviderClass = 2130903075;
    public static final int actionViewClass = 2130903077;
    public static final int activityChooserViewStyle = 2130903080;
    public static final int alertDialogButtonGroupStyle = 2130903090;
    public static final int alertDialogCenterButtons;
    public static final int alertDialogStyle;
    public static final int alertDialogTheme;
    public static final int allowStacking = 2130903097;
    public static final int alphabeticModifiers = 2130903099;
    public static final int arrowHeadLength = 2130903111;
    public static final int arrowShaftLength = 2130903112;
    public static final int autoCompleteTextViewStyle;
    public static final int autoSizeMaxTextSize = 2130903118;
    public static final int autoSizeMinTextSize = 2130903119;
    public static final int autoSizePresetSizes = 2130903120;
    public static final int autoSizeStepGranularity = 2130903121;
    public static final int autoSizeTextType = 2130903122;
    public static final int background = 2130903125;
    public static final int backgroundSplit = 2130903133;
    public static final int backgroundStacked = 2130903134;
    public static final int backgroundTint = 2130903135;
    public static final int backgroundTintMode = 2130903136;
    public static final int barLength = 2130903155;
    public static final int borderlessButtonStyle = 2130903176;
    public static final int buttonBarButtonStyle = 2130903195;
    public static final int buttonBarNegativeButtonStyle = 2130903196;
    public static final int buttonBarNeutralButtonStyle = 2130903197;
    public static final int buttonBarPositiveButtonStyle = 2130903198;
    public static final int buttonBarStyle = 2130903199;
    public static final int buttonCompat = 2130903200;
    public static final int buttonGravity = 2130903201;
    public static final int buttonIconDimen = 2130903203;
    public static final int buttonPanelSideLayout = 2130903206;
    /**
     * Like the other fields with no initializer, it must be assigned exactly once in the static
     * block. If the assignment is missing or repeated, the class does not compile.
     */
    public static final int buttonStyle;
    public static final int buttonStyleSmall = 2130903210;
    public static final int buttonTint = 2130903211;
    public static final int buttonTintMode = 2130903212;
    public static final int checkMarkCompat = 2130903243;
    public static final int checkMarkTint = 2130903244;
    public static final int checkMarkTintMode = 2130903245;
    public static final int checkboxStyle;
    public static final int checkedTextViewStyle;
    public static final int closeIcon = 2130903293;
    public static final int closeItemLayout = 2130903300;
    public static final int collapseContentDescription = 2130903301;
    public static final int collapseIcon = 2130903302;
    public static final int color = 2130903316;
    public static final int colorAccent;
    public static final int colorBackgroundFloating = 2130903318;
    public static final int colorButtonNormal;
    public static final int colorControlActivated;
    public static final int colorControlHighlight;
    public static final int colorControlNormal;
    public static final int colorError;
    public static final int colorPrimary;
    public static final int colorPrimaryDark = 2130903354;
    public static final int colorSwitchThumbNormal;
    public static final int commitIcon = 2130903381;
    public static final int contentDescription = 2130903408;
    public static final int contentInsetEnd = 2130903409;
    public static final int contentInsetEndWithActions = 2130903410;
    public static final int contentInsetLeft = 2130903411;
    public static final int contentInsetRight = 2130903412;
    public static final int contentInsetStart = 2130903413;
    public static final int contentInsetStartWithNavigation = 2130903414;
    public static final int controlBackground = 2130903425;
    public static final int customNavigationLayout = 2130903457;
    public static final int defaultQueryHint = 2130903468;
    public static final int dialogCornerRadius = 2130903476;
    public static final int dialogPreferredPadding = 2130903481;
    public static final int dialogTheme;
    public static final int displayOptions = 2130903485;
    public static final int divider = 2130903486;
    public static final int dividerHorizontal = 2130903488;
    public static final int dividerPadding = 2130903491;
    public static final int dividerVertical = 2130903493;
    public static final int drawableBottomCompat = 2130903500;
    public static final int drawableEndCompat = 2130903501;
    public static final int drawableLeftCompat = 2130903502;
    public static final int drawableRightCompat = 2130903503;
    public static final int drawableSize = 2130903504;
    public static final int drawableStartCompat = 2130903505;
    public static final int drawableTint = 2130903506;
    public static final int drawableTintMode = 2130903507;
    public static final int drawableTopCompat = 2130903508;
    public static final int drawerArrowStyle;
    public static final int dropDownListViewStyle;
    public static final int dropdownListPreferredItemHeight = 2130903514;
    public static final int editTextBackground = 2130903518;
    public static final int editTextColor = 2130903519;
    public static final int editTextStyle;
    public static final int elevation = 2130903522;
    public static final int emojiCompatEnabled = 2130903526;
    public static final int expandActivityOverflowButtonDrawable = 2130903555;
    public static final int firstBaselineToTopHeight = 2130903609;
    public static final int fontFamily = 2130903648;
    public static final int fontVariationSettings = 2130903658;
    public static final int gapBetweenBars = 2130903666;
    public static final int goIcon = 2130903669;
    public static final int height = 2130903688;
    public static final int hideOnContentScroll = 2130903696;
    public static final int homeAsUpIndicator;
    public static final int homeLayout = 2130903704;
    public static final int icon = 2130903711;
    public static final int iconTint = 2130903719;
    public static final int iconTintMode = 2130903720;
    public static final int iconifiedByDefault = 2130903721;
    public static final int imageButtonStyle;
    public static final int indeterminateProgressStyle = 2130903736;
    public static final int initialActivityCount = 2130903744;
    public static final int isLightTheme = 2130903748;
    public static final int itemPadding = 2130903803;
    public static final int lastBaselineToBottomHeight = 2130903835;
    public static final int layout = 2130903841;
    public static final int lineHeight = 2130903918;
    public static final int listChoiceBackgroundIndicator = 2130903921;
    public static final int listChoiceIndicatorMultipleAnimated = 2130903922;
    public static final int listChoiceIndicatorSingleAnimated = 2130903923;
    public static final int listDividerAlertDialog = 2130903924;
    public static final int listItemLayout = 2130903925;
    public static final int listLayout = 2130903926;
    public static final int listMenuViewStyle;
    public static final int listPopupWindowStyle;
    public static final int listPreferredItemHeight = 2130903929;
    public static final int listPreferredItemHeightLarge = 2130903930;
    public static final int listPreferredItemHeightSmall = 2130903931;
    public static final int listPreferredItemPaddingEnd = 2130903932;
    public static final int listPreferredItemPaddingLeft = 2130903933;
    public static final int listPreferredItemPaddingRight = 2130903934;
    public static final int listPreferredItemPaddingStart = 2130903935;
    public static final int logo = 2130903938;
    public static final int logoDescription = 2130903940;
    public static final int maxButtonHeight = 2130904009;
    public static final int measureWithLargestChild = 2130904020;
    public static final int menu = 2130904021;
    public static final int multiChoiceItemLayout = 2130904089;
    public static final int navigationContentDescription = 2130904090;
    public static final int navigationIcon = 2130904091;
    public static final int navigationMode = 2130904093;
    public static final int numericModifiers = 2130904101;
    public static final int overlapAnchor = 2130904113;
    public static final int paddingBottomNoButtons = 2130904116;
    public static final int paddingEnd = 2130904118;
    public static final int paddingStart = 2130904121;
    public static final int paddingTopNoTitle = 2130904123;
    public static final int panelBackground = 2130904125;
    public static final int panelMenuListTheme;
    public static final int panelMenuListWidth = 2130904127;
    public static final int popupMenuStyle = 2130904169;
    public static final int popupTheme = 2130904170;
    public static final int popupWindowStyle = 2130904171;
    public static final int preserveIconSpacing = 2130904186;
    public static final int progressBarPadding = 2130904193;
    public static final int progressBarStyle = 2130904194;
    public static final int queryBackground = 2130904198;
    public static final int queryHint = 2130904199;
    public static final int radioButtonStyle;
    public static final int ratingBarStyle;
    public static final int ratingBarStyleIndicator = 2130904204;
    public static final int ratingBarStyleSmall = 2130904205;
    public static final int searchHintIcon = 2130904244;
    public static final int searchIcon = 2130904245;
    public static final int searchViewStyle = 2130904247;
    public static final int seekBarStyle;
    public static final int selectableItemBackground = 2130904254;
    public static final int selectableItemBackgroundBorderless = 2130904255;
    public static final int showAsAction = 2130904285;
    public static final int showDividers = 2130904287;
    public static final int showText = 2130904292;
    public static final int showTitle = 2130904293;
    public static final int singleChoiceItemLayout = 2130904301;
    public static final int spinBars = 2130904311;
    public static final int spinnerDropDownItemStyle = 2130904312;
    public static final int spinnerStyle;
    public static final int splitTrack = 2130904318;
    public static final int srcCompat = 2130904324;
    public static final int state_above_anchor = 2130904336;
    public static final int subMenuArrow = 2130904352;
    public static final int submitBackground = 2130904358;
    public static final int subtitle = 2130904359;
    public static final int subtitleTextAppearance = 2130904362;
    public static final int subtitleTextColor = 2130904363;
    public static final int subtitleTextStyle = 2130904364;
    public static final int suggestionRowLayout = 2130904368;
    public static final int switchMinWidth = 2130904372;
    public static final int switchPadding = 2130904373;
    public static final int switchStyle;
    public static final int switchTextAppearance = 2130904377;
    public static final int textAllCaps = 2130904414;
    public static final int textAppearanceLargePopupMenu = 2130904449;
    public static final int textAppearanceListItem = 2130904451;
    public static final int textAppearanceListItemSecondary = 2130904452;
    public static final int textAppearanceListItemSmall = 2130904453;
    public static final int textAppearancePopupMenuHeader = 2130904455;
    public static final int textAppearanceSearchResultSubtitle = 2130904456;
    public static final int textAppearanceSearchResultTitle = 2130904457;
    public static final int textAppearanceSmallPopupMenu = 2130904458;
    public static final int textColorAlertDialogListItem = 2130904473;
    public static final int textColorSearchUrl = 2130904474;
    public static final int textLocale = 2130904486;
    public static final int theme;
    public static final int thickness = 2130904498;
    public static final int thumbTextPadding = 2130904509;
    public static final int thumbTint = 2130904510;
    public static final int thumbTintMode = 2130904511;
    public static final int tickMark = 2130904517;
    public static final int tickMarkTint = 2130904518;
    public static final int tickMarkTintMode = 2130904519;
    public static final int tint = 2130904524;
    public static final int tintMode = 2130904525;
    public static final int title = 2130904527;
    public static final int titleMargin = 2130904531;
    public static final int titleMarginBottom = 2130904532;
    public static final int titleMarginEnd = 2130904533;
    public static final int titleMarginStart = 2130904534;
    public static final int titleMarginTop = 2130904535;
    public static final int titleMargins = 2130904536;
    public static final int titleTextAppearance = 2130904539;
    public static final int titleTextColor = 2130904540;
    public static final int titleTextStyle = 2130904542;
    public static final int toolbarNavigationButtonStyle;
    public static final int toolbarStyle;
    public static final int tooltipForegroundColor = 2130904548;
    public static final int tooltipFrameBackground = 2130904549;
    public static final int tooltipText = 2130904551;
    public static final int track = 2130904556;
    public static final int trackTint = 2130904578;
    public static final int trackTintMode = 2130904579;
    public static final int viewInflaterClass = 2130904626;
    public static final int voiceIcon = 2130904632;
    public static final int windowActionBar = 2130904647;
    public static final int windowActionBarOverlay = 2130904648;
    public static final int windowActionModeOverlay = 2130904649;
    public static final int windowFixedHeightMajor = 2130904650;
    public static final int windowFixedHeightMinor = 2130904651;
    public static final int windowFixedWidthMajor = 2130904652;
    public static final int windowFixedWidthMinor = 2130904653;
    public static final int windowMinWidthMajor = 2130904654;
    public static final int windowMinWidthMinor = 2130904655;
    public static final int windowNoTitle = 2130904656;

    static {
        // Assigns every blank final declared above. Adding a blank field means adding its
        // assignment here as well. Moving a value into its declaration instead turns it into an
        // inlined compile-time constant.
        actionBarPopupTheme = 2130903044;
        actionBarSize = 2130903045;
        actionBarStyle = 2130903047;
        actionBarTheme = 2130903051;
        actionBarWidgetTheme = 2130903052;
        actionModePopupWindowStyle = 2130903066;
        actionModeStyle = 2130903070;
        actionOverflowButtonStyle = 2130903073;
        actionOverflowMenuStyle = 2130903074;
        alertDialogCenterButtons = 2130903091;
        alertDialogStyle = 2130903092;
        alertDialogTheme = 2130903093;
        autoCompleteTextViewStyle = 2130903116;
        buttonStyle = 2130903209;
        checkboxStyle = 2130903246;
        checkedTextViewStyle = 2130903257;
        colorAccent = 2130903317;
        colorButtonNormal = 2130903319;
        colorControlActivated = 2130903323;
        colorControlHighlight = 2130903324;
        colorControlNormal = 2130903325;
        colorError = 2130903326;
        colorPrimary = 2130903352;
        colorSwitchThumbNormal = 2130903376;
        dialogTheme = 2130903482;
        drawerArrowStyle = 2130903509;
        dropDownListViewStyle = 2130903513;
        editTextStyle = 2130903521;
        homeAsUpIndicator = 2130903703;
        imageButtonStyle = 2130903727;
        listMenuViewStyle = 2130903927;
        listPopupWindowStyle = 2130903928;
        panelMenuListTheme = 2130904126;
        radioButtonStyle = 2130904201;
        ratingBarStyle = 2130904203;
        seekBarStyle = 2130904252;
        spinnerStyle = 2130904313;
        switchStyle = 2130904376;
        theme = 2130904497;
        toolbarNavigationButtonStyle = 2130904545;
        toolbarStyle = 2130904546;
    }
}
