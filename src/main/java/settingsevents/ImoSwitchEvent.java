package settingsevents;

/**
 * Posted by Over18SwitchListener with the new state of the over-18 switch.
 */
public final class ImoSwitchEvent {
    public final boolean checked;

    public ImoSwitchEvent(boolean checked) {
        this.checked = checked;
    }
}
