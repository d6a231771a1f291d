/*
 * Carries one int message resource id as its only payload.
 */
package pl.obsalix.czateria.comp.main.event;

public class ToastEvent {

    public int messageResId;

    public ToastEvent(int messageResId) {

        this.messageResId = messageResId;
    }
}
