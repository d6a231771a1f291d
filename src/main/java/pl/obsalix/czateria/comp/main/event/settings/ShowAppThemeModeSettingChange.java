/*
 * Immutable event that carries the theme mode index chosen in the settings dialog.
 */
package pl.obsalix.czateria.comp.main.event.settings;

public class ShowAppThemeModeSettingChange {
    public final int themeMode;
    public ShowAppThemeModeSettingChange(int themeMode) {
        this.themeMode = themeMode;
    }
}
