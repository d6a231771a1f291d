/*
 * Carries whether the user's own profile should open in edit mode.
 */
package pl.obsalix.czateria.comp.main.event;

public class OpenMyProfileEvent {

    public final boolean editMode;

    public OpenMyProfileEvent(boolean editMode) {

        this.editMode = editMode;
    }
}
