/*
 * Event exposing a public final boolean isOver18 flag from its constructor.
 */
package pl.obsalix.czateria.comp.main.event.settings;

public class ImOver18SettingChange  {

    public final boolean isOver18;

    public ImOver18SettingChange(boolean isOver18) {

        this.isOver18 = isOver18;
    }
}
