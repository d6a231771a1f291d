package app.login;

/**
 * Told to redraw a login form whose error state changed.
 */
public interface LoginFormCallback {
    void onRefresh();
}
