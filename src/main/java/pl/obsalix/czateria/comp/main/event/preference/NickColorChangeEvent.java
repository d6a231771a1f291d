/*
 * Event exposing a public final int color set by its constructor.
 */
package pl.obsalix.czateria.comp.main.event.preference;

public class NickColorChangeEvent {

  public final int color;

  public NickColorChangeEvent(int color) {
    this.color = color;
  }
}
