/*
 * Holds int identifiers for theme attributes, among them font provider settings, fontStyle,
 * fontWeight, alpha, lStar and ttcIndex. The class has no behavior.
 */
package app.resource;

/**
 * Each field is a static final int set from a literal, so Java inlines the value wherever it is
 * used. Changing a value here means recompiling the code that reads it.
 */
public final class AttrRes {
    public static final int alpha = 2130903098;
    public static final int font = 2130903647;
    public static final int fontProviderAuthority = 2130903649;
    public static final int fontProviderCerts = 2130903650;
    public static final int fontProviderFallbackQuery = 2130903651;
    public static final int fontProviderFetchStrategy = 2130903652;
    public static final int fontProviderFetchTimeout = 2130903653;
    public static final int fontProviderPackage = 2130903654;
    public static final int fontProviderQuery = 2130903655;
    public static final int fontProviderSystemFontFamily = 2130903656;
    public static final int fontStyle = 2130903657;
    public static final int fontVariationSettings = 2130903658;
    public static final int fontWeight = 2130903659;
    public static final int lStar = 2130903827;
    public static final int nestedScrollViewStyle = 2130904098;
    public static final int queryPatterns = 2130904200;
    public static final int shortcutMatchRequired = 2130904281;
    public static final int ttcIndex = 2130904589;
}
