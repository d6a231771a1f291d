package app.host;

/**
 * The screens a ScreenEvent asks the main screen for: the privacy policy, the rules, or closing
 * the screen shown on top.
 */
public enum Screens {
    PRIVACY,
    RULES,
    CLOSE
}
