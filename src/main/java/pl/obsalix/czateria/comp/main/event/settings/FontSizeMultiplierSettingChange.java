/*
 * Event holding an int font size multiplier that is fixed as final at construction.
 */
package pl.obsalix.czateria.comp.main.event.settings;

public class FontSizeMultiplierSettingChange {

  private final int multiplier;

  public FontSizeMultiplierSettingChange(int multiplier) {
    this.multiplier = multiplier;
  }
}
