/*
 * Event carrying the boolean showUnregisteredUserMessages setting; the constructor stores it in a
 * private final field that cannot change afterwards.
 */
package pl.obsalix.czateria.comp.main.event.settings;

public class ShowUnregisteredUserMessagesSettingChange {

    private final boolean showUnregisteredUserMessages;

    public ShowUnregisteredUserMessagesSettingChange(boolean showUnregisteredUserMessages) {
        this.showUnregisteredUserMessages = showUnregisteredUserMessages;
    }
}
