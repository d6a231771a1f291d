package app.events;

import app.host.Screens;

/**
 * Asks the main screen to show one of the fixed screens (privacy policy, rules) or to close the
 * questionnaire for good.
 */
public final class ScreenEvent {
    public final Screens screen;

    public ScreenEvent(Screens screen) {
        this.screen = screen;
    }
}
