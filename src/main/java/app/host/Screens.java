package app.host;

/**
 * The screens a ScreenEvent asks the main screen for: the privacy policy, the rules, or closing
 * the questionnaire for good (its "complete" button).
 */
public enum Screens {
    PRIVACY,
    RULES,
    CLOSE
}
