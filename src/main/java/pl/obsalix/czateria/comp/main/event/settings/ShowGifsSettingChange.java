/*
 * Event holding a boolean showGifs flag, final and assigned by the constructor.
 */
package pl.obsalix.czateria.comp.main.event.settings;

public class ShowGifsSettingChange {

    private final boolean showGifs;

    public ShowGifsSettingChange(boolean showGifs) {
        this.showGifs = showGifs;
    }
}
