/*
 * Event holding a boolean showColors flag, final and set at construction.
 */
package pl.obsalix.czateria.comp.main.event.settings;

public class ShowColorsSettingChange {

  private final boolean showColors;

  public ShowColorsSettingChange(boolean showColors) {
    this.showColors = showColors;
  }
}
