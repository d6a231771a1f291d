/*
 * Event carrying showUserGoInOut as an int rather than a boolean, stored as final by the
 * constructor.
 */
package pl.obsalix.czateria.comp.main.event.settings;

public class ShowUserGoInOutSettingChange {

    private final int showUserGoInOut;

    public ShowUserGoInOutSettingChange(int showUserGoInOut) {

        this.showUserGoInOut = showUserGoInOut;
    }
}
