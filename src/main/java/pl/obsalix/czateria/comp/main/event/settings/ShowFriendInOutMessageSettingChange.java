/*
 * Event carrying the boolean showFriendInOutMessage setting, which the constructor stores in a
 * private final field.
 */
package pl.obsalix.czateria.comp.main.event.settings;

public class ShowFriendInOutMessageSettingChange {

  private final boolean showFriendInOutMessage;

  public ShowFriendInOutMessageSettingChange(boolean showFriendInOutMessage) {
    this.showFriendInOutMessage = showFriendInOutMessage;
  }
}
