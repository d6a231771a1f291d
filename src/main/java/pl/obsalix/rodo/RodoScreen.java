/*
 * Each screen carries a fixed URL path segment, and both getters return that same field, so either
 * can be used to read it.
 */
package pl.obsalix.rodo;

public enum RodoScreen {
    SPLASH_COOKIES_VIEW("splash"),
    SETTINGS_VIEW("privacy-policy"),
    SPLASH_ENABLE_ALL_VIEW("privacy-policy-action"),
    DYNAMIC_VIEW("");

    private final String pathSegment;

    RodoScreen(String pathSegment) {
        this.pathSegment = pathSegment;
    }

    public String getPathSegment() {
        return this.pathSegment;
    }

    public String pathSegment() {
        return this.pathSegment;
    }
}
